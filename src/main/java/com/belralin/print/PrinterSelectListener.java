/*
 * Click handler for the replace-printer dialog: it passes its Printer to owner.replacePrinterData
 * and then dismisses that dialog.
 */
package com.belralin.print;

import android.app.Dialog;
import android.view.View;

import com.eg.anprint.PrtManage.Printer;

class PrinterSelectListener implements View.OnClickListener {

	private final Printer printer;
	private final Dialog replacePrinterDlg;

	final PrintSetting owner;

	PrinterSelectListener(PrintSetting printSetting, Printer printer,
			Dialog dialog) {
		owner = printSetting;
		this.printer = printer;
		replacePrinterDlg = dialog;
	}

	public void onClick(View view) {
		owner.replacePrinterData(printer);
		replacePrinterDlg.dismiss();
	}
}
