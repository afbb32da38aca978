/*
 * Opens a ColorPickerDialog seeded with the format dialog's current text color; the format dialog
 * serves as both the context and the listener.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ColorPickerDialog;

class TextColorClickListener implements View.OnClickListener
{

    final cellFormatDlg dialog;

    TextColorClickListener( cellFormatDlg dlg )
    {
        this.dialog = dlg;
    }

    @Override
    public void onClick( View view )
    {
        ColorPickerDialog cp = new ColorPickerDialog( dialog, dialog,
                dialog.formatData.mCharColor );
        cp.showColorDialog( );
        // Records text color as the dialog's pending color target while the picker is open.
        dialog.colorTarget = ExcelColorTarget.en_TextColor;

    }
}
