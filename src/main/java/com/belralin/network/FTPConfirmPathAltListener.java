/*
 * On confirmation, downloads the selected server entry into the chosen local File, with the remote
 * path built as serverPath plus "/" plus selectedItem.a().
 */
package com.belralin.network;

import android.content.DialogInterface;

import java.io.File;

class FTPConfirmPathAltListener implements DialogInterface.OnClickListener {
    final FTPActivity owner;

    private final File file;

    FTPConfirmPathAltListener(FTPActivity o, File f) {
        owner = o;
        file = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // serverPath and selectedItem are read at click time, not when the dialog was built, so a
        // change in between alters what is downloaded.
        owner.downloadToFile(owner.serverPath + "/" + owner.selectedItem.a(), file);
        dialog.dismiss();
    }
}
