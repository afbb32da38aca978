/*
 * A dialog button that calls FTPActivity.uploadFile() and then dismisses the dialog.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FTPCreateDirListener implements DialogInterface.OnClickListener {

    final FTPActivity owner;

    FTPCreateDirListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.uploadFile();
        dialog.dismiss();
    }
}
