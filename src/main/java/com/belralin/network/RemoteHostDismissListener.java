/*
 * A dialog button handler that only closes the dialog and keeps RemoteHostList running.
 */
package com.belralin.network;

import android.content.DialogInterface;

class RemoteHostDismissListener implements DialogInterface.OnClickListener {

    final RemoteHostList owner;

    RemoteHostDismissListener(RemoteHostList o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
