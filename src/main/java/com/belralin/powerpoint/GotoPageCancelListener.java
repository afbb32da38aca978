package com.belralin.powerpoint;

import android.content.DialogInterface;

class GotoPageCancelListener implements DialogInterface.OnClickListener {
    final com.belralin.powerpoint.GotoPageDialog gotoPageDialog;

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // The input listener gets onCancel before the dialog is dismissed.
        gotoPageDialog.handler.reset();
        dialog.dismiss();
    }

    GotoPageCancelListener(GotoPageDialog gotoPageDialog) {
        this.gotoPageDialog = gotoPageDialog;
    }
}
