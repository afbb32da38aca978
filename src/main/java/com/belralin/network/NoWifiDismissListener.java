/*
 * The cancel button of the no-wifi dialog. It only closes the dialog and leaves RemoteHostList
 * open.
 */
package com.belralin.network;

import android.content.DialogInterface;

class NoWifiDismissListener implements android.content.DialogInterface.OnClickListener {

    final RemoteHostHandler owner;

    NoWifiDismissListener(RemoteHostHandler o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
