/*
 * A button handler whose whole effect is closing the dialog; FTPActivity state is left as it was.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FTPDismissOnlyListener implements DialogInterface.OnClickListener {

    final FTPActivity owner;

    FTPDismissOnlyListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
