/*
 * A dialog button handler that does nothing but dismiss its dialog.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FTPSimpleDismissListener implements DialogInterface.OnClickListener {

    final FTPActivity owner;

    FTPSimpleDismissListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
