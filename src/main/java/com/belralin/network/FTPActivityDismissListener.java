/*
 * A dialog button handler for FTPActivity that only closes its dialog and changes no activity
 * state.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FTPActivityDismissListener implements DialogInterface.OnClickListener {

    final FTPActivity owner;

    FTPActivityDismissListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
