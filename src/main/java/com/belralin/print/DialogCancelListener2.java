/*
 * On cancel, dismisses the cancelled dialog and then releases the settings owner, the same steps
 * the cancel button takes.
 */
package com.belralin.print;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    final PrintSetting owner;

    DialogCancelListener2(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        this.owner.release();
    }
}
