/*
 * The OK button of the bad-network dialog. It closes the dialog, then finishes the RemoteHostList
 * activity reached through the handler.
 */
package com.belralin.network;

import android.content.DialogInterface;

class NetBadFinishListener implements android.content.DialogInterface.OnClickListener {

    final RemoteHostHandler owner;

    NetBadFinishListener(RemoteHostHandler o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.owner.finish();
    }
}
