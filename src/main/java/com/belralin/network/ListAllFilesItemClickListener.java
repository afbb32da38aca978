package com.belralin.network;

import android.view.View;
import android.widget.AdapterView;

import c.d.az;
import c.d.ba;

/**
 * Opens a tapped remote entry. When s() is true it becomes the current path and is listed;
 * otherwise it is downloaded.
 */
class ListAllFilesItemClickListener implements AdapterView.OnItemClickListener {

    final ListAllFiles owner;

    ListAllFilesItemClickListener(ListAllFiles o) {
        owner = o;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ba mFile = (ba) owner.fileAdapter.getItem(position);
        // A null item from the adapter is ignored.
        if (mFile != null) {
            try {
                if (mFile.s()) {
                    owner.smbUrl = mFile.l();
                    new ListAllFilesConnectThread(owner, owner.smbUrl).start();
                } else {
                    new FileDownloadThread(owner, mFile).start();
                }
            } catch (az e) {
                e.printStackTrace();
            }
        }
    }
    
}
