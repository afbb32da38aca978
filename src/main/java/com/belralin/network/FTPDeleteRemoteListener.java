/*
 * On confirmation, calls deleteRemoteDirectory and then deleteRemoteFileAsync with the same server
 * path, in that order, and then closes the dialog.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FTPDeleteRemoteListener implements DialogInterface.OnClickListener {

    final FTPActivity owner;

    private final String path;

    FTPDeleteRemoteListener(FTPActivity o, String p) {
        owner = o;
        path = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.deleteRemoteDirectory(path);
        owner.deleteRemoteFileAsync(path);
        dialog.dismiss();
    }
}
