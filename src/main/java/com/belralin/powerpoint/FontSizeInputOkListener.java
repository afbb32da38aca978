package com.belralin.powerpoint;

import android.content.DialogInterface;

/**
 * OK button of FontSizeInputDialog; hands the typed text to the dialog's input listener.
 */
class FontSizeInputOkListener implements DialogInterface.OnClickListener {
    final com.belralin.powerpoint.FontSizeInputDialog inputDialog;

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // When onInput returns false, showInputDialog(1) reopens input; this dialog is dismissed
        // either way.
        if (!inputDialog.handler.setFontSizeFromText(inputDialog.sizeInput.getText().toString())) {
            inputDialog.showInputDialog(1);
        }
        dialog.dismiss();
    }

    FontSizeInputOkListener(FontSizeInputDialog inputDialog) {
        this.inputDialog = inputDialog;
    }
}
