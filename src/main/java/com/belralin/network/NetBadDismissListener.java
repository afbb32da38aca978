/*
 * The cancel button of RemoteHostHandler's bad-network dialog. It closes the dialog, keeps
 * RemoteHostList open and leaves netBad set.
 */
package com.belralin.network;

import android.content.DialogInterface;

class NetBadDismissListener implements android.content.DialogInterface.OnClickListener {

    final RemoteHostHandler owner;

    NetBadDismissListener(RemoteHostHandler o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
