/*
 * Shows the ftp_permission_error string as a toast. ListAllFilesConnectThread posts it to the
 * ListAllFiles handler when listing fails with SmbAuthException, so the toast runs on the
 * handler's thread.
 */
package com.belralin.network;

import com.belralin.docviewer.MResource;
import com.belralin.ToastHelper;

class ConnectErrorNotifier implements Runnable {

    final ListAllFilesConnectThread owner;

    ConnectErrorNotifier(ListAllFilesConnectThread o) {
        owner = o;
    }

    @Override
    public void run() {
        ToastHelper.getInstance(owner.owner.self).showRes(MResource.getIdByName(owner.owner.getApplication(), "string", "ftp_permission_error"));
    }
}
