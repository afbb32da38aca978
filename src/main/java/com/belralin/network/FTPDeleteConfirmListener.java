/*
 * Confirms deleting a local file or folder picked in FTPItemClickListener's delete mode. It then
 * shows a success toast, reloads the list at clientPath and rebinds listeners.
 */
package com.belralin.network;

import android.content.DialogInterface;

import com.belralin.docviewer.MResource;
import com.belralin.ToastHelper;

import java.io.File;

class FTPDeleteConfirmListener implements DialogInterface.OnClickListener {

    final FTPItemClickListener owner;

    private final File file;

    FTPDeleteConfirmListener(FTPItemClickListener o, File f) {
        owner = o;
        file = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Folders go through deleteRecursive because File.delete() removes only empty directories.
        if (file.isDirectory()) {
            owner.owner.deleteRecursive(file);
        } else {
            file.delete();
        }
        ToastHelper.getInstance(owner.owner.activity).showRes(MResource.getIdByName(owner.owner.getApplication(), "string", "delete_success"));
        // The reload drops the removed entry from the grid. bindListeners runs after the reload,
        // matching the order used after other list reloads.
        owner.owner.refreshClientList(owner.owner.clientPath);
        owner.owner.bindListeners();
        dialog.dismiss();
    }
}
