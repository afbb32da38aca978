/*
 * On cancel, dismisses the dialog and then releases the settings owner, the same steps in the same
 * order as DialogCancelListener2.
 */
package com.belralin.print;

import android.content.DialogInterface;

class SettingCancelListener implements DialogInterface.OnCancelListener {
    final PrintSetting owner;

    SettingCancelListener(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        this.owner.release();
    }
}
