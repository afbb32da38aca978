/*
 * A dialog button that dismisses the dialog before finishing RemoteHostList, closing the host list
 * screen.
 */
package com.belralin.network;

import android.content.DialogInterface;

class RemoteHostCloseListener implements DialogInterface.OnClickListener {

    final RemoteHostList owner;

    RemoteHostCloseListener(RemoteHostList o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }
}
