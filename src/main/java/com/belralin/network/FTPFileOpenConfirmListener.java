/*
 * On confirmation, passes the File captured at construction to FTPActivity.downloadFile and then
 * closes the dialog.
 */
package com.belralin.network;

import android.content.DialogInterface;

import java.io.File;

class FTPFileOpenConfirmListener implements DialogInterface.OnClickListener {

    final FTPActivity owner;

    private final File file;

    FTPFileOpenConfirmListener(FTPActivity o, File f) {
        owner = o;
        file = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.downloadFile(file);
        dialog.dismiss();
    }
}
