package com.belralin.powerpoint;

import android.content.DialogInterface;

/**
 * OK button of GotoPageDialog; hands the typed text to the dialog's input listener.
 */
class GotoPageOkListener implements DialogInterface.OnClickListener {
    final com.belralin.powerpoint.GotoPageDialog gotoPageDialog;

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // When onInput returns false, showInputDialog(1) reopens input; this dialog is dismissed
        // either way.
        if (!gotoPageDialog.handler.setFontSizeFromText(gotoPageDialog.pageInput.getText().toString())) {
            gotoPageDialog.showInputDialog(1);
        }
        dialog.dismiss();
    }

    GotoPageOkListener(GotoPageDialog gotoPageDialog) {
        this.gotoPageDialog = gotoPageDialog;
    }
}
