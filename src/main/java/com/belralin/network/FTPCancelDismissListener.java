/*
 * A cancel-style dialog button handler that closes the dialog it belongs to and leaves FTPActivity
 * untouched.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FTPCancelDismissListener implements android.content.DialogInterface.OnClickListener {

    final FTPActivity owner;

    FTPCancelDismissListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
