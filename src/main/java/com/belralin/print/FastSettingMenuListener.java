/*
 * Handles the fast-setting action menu by item index. Index 0 applies the current setting and
 * shows its name, 1 asks to confirm deletion, and any other index just closes the dialog.
 */
package com.belralin.print;

import android.content.DialogInterface;

import com.belralin.DebugLog;

class FastSettingMenuListener implements DialogInterface.OnClickListener {
    final PrintSetting owner;

    FastSettingMenuListener(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        if (item == 0) {
            DebugLog.debug("[showFastSettingMenuDialog]", "Apply");
            this.owner.applyCurrFastSetting();
            // A missing setting and a setting without a name both show an empty name.
            if (this.owner.currFastSetting != null) {
                if (this.owner.currFastSetting.name != null) {
                    this.owner.selectedFastSettingText.setText(this.owner.currFastSetting.name);
                } else {
                    this.owner.selectedFastSettingText.setText("");
                }
            } else {
                this.owner.selectedFastSettingText.setText("");
            }
            this.owner.fastSettingDialog.dismiss();
        } else if (item == 1) {
            DebugLog.debug("[showFastSettingMenuDialog]", "Delete");
            // On this path the fast-setting dialog is left open, unlike the other two.
            this.owner.confirmDeleteFastSetting();
        } else {
            this.owner.fastSettingDialog.dismiss();
        }
    }
}
