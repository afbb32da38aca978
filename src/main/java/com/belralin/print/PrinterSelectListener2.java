/*
 * Tracks the printer chosen in a spinner. It records the position on the owner, writes that
 * printer's name into the selected row view and shows that printer.
 */
package com.belralin.print;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belralin.DebugLog;

class PrinterSelectListener2 implements AdapterView.OnItemSelectedListener {
    final PrintSetting owner;

    PrinterSelectListener2(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DebugLog.debug("PrintSetting", "id = " + id + "(" + ((Spinner) parent).getSelectedItem().toString() + ")");
        this.owner.currentPrinterPosition = position;
        DebugLog.debug("PrintSetting", "[printer_spinner.setOnItemSelectedListener] currPrinterPosition = " + this.owner.currentPrinterPosition);
        ((TextView) view).setText(this.owner.printerList[position].name);
        this.owner.showPrinter(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
