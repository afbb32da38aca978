/*
 * A dialog button handler that just dismisses the dialog and takes no further action on
 * FTPActivity.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FTPCloseDialogListener implements DialogInterface.OnClickListener {

    final FTPActivity owner;

    FTPCloseDialogListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
