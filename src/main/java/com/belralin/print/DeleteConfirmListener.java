/*
 * Positive-button handler of the delete confirmation. It deletes the current fast setting first,
 * then closes the fast-setting dialog.
 */
package com.belralin.print;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PrintSetting owner;

    DeleteConfirmListener(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.deleteCurrFastSetting();
        this.owner.fastSettingDialog.dismiss();
    }
}
