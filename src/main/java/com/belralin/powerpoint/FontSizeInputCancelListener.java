package com.belralin.powerpoint;

import android.content.DialogInterface;

class FontSizeInputCancelListener implements DialogInterface.OnClickListener {
    final com.belralin.powerpoint.FontSizeInputDialog inputDialog;

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // The input listener gets onCancel before the dialog is dismissed.
        inputDialog.handler.reset();
        dialog.dismiss();
    }

    FontSizeInputCancelListener(FontSizeInputDialog inputDialog) {
        this.inputDialog = inputDialog;
    }
}
