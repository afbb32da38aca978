package com.belralin.network;

import android.content.DialogInterface;

class FTPDownloadRemoteListener implements DialogInterface.OnClickListener {

    final FTPActivity owner;

    private final String path;

    FTPDownloadRemoteListener(FTPActivity o, String p) {
        owner = o;
        path = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Creates the server folder path, then deleteRemoteFileAsync() uploads the selected folder into it.
        owner.ftpClient.createDirectory(path);
        owner.deleteRemoteFileAsync(path);
        dialog.dismiss();
    }
}
