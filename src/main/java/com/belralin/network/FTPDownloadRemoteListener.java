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
        // Changes the server directory to path, then calls deleteRemoteFileAsync() on it.
        owner.ftpClient.changeDirectory(path);
        owner.deleteRemoteFileAsync(path);
        dialog.dismiss();
    }
}
