/*
 * Cancel handler that only dismisses the cancelled dialog, without releasing the settings owner as
 * the other cancel handlers do.
 */
package com.belralin.print;

import android.content.DialogInterface;

class DialogDismissCancelListener implements DialogInterface.OnCancelListener {
    final PrintSetting owner;

    DialogDismissCancelListener(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
