/*
 * Save button of the name-entry dialog for a new fast setting. An empty name, or a name that
 * addFastSetting rejects, shows a prompt and keeps the dialog open; an accepted name closes it.
 */
package com.belralin.print;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belralin.docviewer.MResource;

class FastSettingSaveListener implements View.OnClickListener {
    final PrintSetting owner;
    private final EditText input;
    private final Dialog dialog;

    FastSettingSaveListener(PrintSetting owner, EditText input, Dialog dialog) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String settingName = this.input.getText().toString();
        if (TextUtils.isEmpty(settingName)) {
            this.owner.common.showOkDialog(this.owner.context,
                    MResource.getIdByName(this.owner.context, "string", "fast_setting_empty_prompt_print"));
        } else if (this.owner.addFastSetting(settingName)) {
            this.dialog.dismiss();
        } else {
            this.owner.common.showOkDialog(this.owner.context,
                    MResource.getIdByName(this.owner.context, "string", "fast_setting_duplicate_prompt_print"));
        }
    }
}
