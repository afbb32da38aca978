/*
 * A dialog button handler that dismisses the dialog and does nothing else to FTPActivity.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FTPDialogDismissListener implements DialogInterface.OnClickListener {

    final FTPActivity owner;

    FTPDialogDismissListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
