/*
 * The OK button of the no-wifi dialog. It dismisses the dialog, then finishes RemoteHostList
 * through the handler's owner.
 */
package com.belralin.network;

import android.content.DialogInterface;

class NoWifiFinishListener implements android.content.DialogInterface.OnClickListener {

    final RemoteHostHandler owner;

    NoWifiFinishListener(RemoteHostHandler o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.owner.finish();
    }
}
