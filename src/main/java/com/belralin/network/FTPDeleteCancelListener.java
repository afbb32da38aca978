/*
 * The cancel button of the local-delete confirmation built by FTPItemClickListener; it closes the
 * dialog and deletes nothing.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FTPDeleteCancelListener implements DialogInterface.OnClickListener {

    final FTPItemClickListener owner;

    FTPDeleteCancelListener(FTPItemClickListener o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
