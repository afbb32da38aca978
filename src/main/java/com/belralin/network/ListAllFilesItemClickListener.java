package com.belralin.network;

import android.view.View;
import android.widget.AdapterView;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/**
 * Opens a tapped remote entry. When isDirectory() is true it becomes the current path and is
 * listed; otherwise it is downloaded.
 */
class ListAllFilesItemClickListener implements AdapterView.OnItemClickListener {

    final ListAllFiles owner;

    ListAllFilesItemClickListener(ListAllFiles o) {
        owner = o;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        SmbFile file = (SmbFile) owner.fileAdapter.getItem(position);
        // A null item from the adapter is ignored.
        if (file != null) {
            try {
                if (file.isDirectory()) {
                    owner.smbUrl = file.getPath();
                    new ListAllFilesConnectThread(owner, owner.smbUrl).start();
                } else {
                    new FileDownloadThread(owner, file).start();
                }
            } catch (SmbException e) {
                e.printStackTrace();
            }
        }
    }
    
}
