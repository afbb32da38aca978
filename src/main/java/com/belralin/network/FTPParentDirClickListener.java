/*
 * Moves the local browser up one folder by cutting clientPath at its last "/". For example,
 * /sdcard/a/b becomes /sdcard/a.
 */
package com.belralin.network;

import android.view.View;

class FTPParentDirClickListener implements View.OnClickListener {

    final FTPActivity owner;

    FTPParentDirClickListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        // The comparison ignores case. At sdcardRoot the path is unchanged and only the title is
        // refreshed.
        if (!owner.clientPath.equalsIgnoreCase(owner.sdcardRoot)) {
            owner.clientPath = owner.clientPath.substring(0, owner.clientPath.lastIndexOf("/"));
            owner.refreshClientList(owner.clientPath);
            owner.bindListeners();
        }
        owner.updateClientTitle();
    }
}
