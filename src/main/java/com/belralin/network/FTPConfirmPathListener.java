/*
 * On confirmation, downloads the selected server entry to the File captured at construction, with
 * the remote path built as serverPath, "/" and selectedItem.a().
 */
package com.belralin.network;

import android.content.DialogInterface;

import java.io.File;

class FTPConfirmPathListener implements DialogInterface.OnClickListener {

    final FTPActivity owner;

    private final File file;

    FTPConfirmPathListener(FTPActivity o, File f) {
        owner = o;
        file = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.downloadToFile(owner.serverPath + "/" + owner.selectedItem.a(), file);
        dialog.dismiss();
    }
}
