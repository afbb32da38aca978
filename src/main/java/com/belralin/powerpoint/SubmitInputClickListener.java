/*
 * OK handler of the input dialog that applies the typed text as line spacing, keeping the trimmed
 * text in activity.lastTitle.
 */
package com.belralin.powerpoint;

import android.os.Message;
import android.view.View;

import com.belralin.docviewer.InputDialog;

class SubmitInputClickListener implements InputDialog.OnOkClickListener {
    final PPTActivity activity;

    @Override
    public void onClick(View view) {
        activity.lastTitle = activity.inputDialog.GetInputText();
        activity.lastTitle = activity.lastTitle.trim();
        // Text that is empty after trimming clears the field, posts message what 44 to uiHandler
        // and leaves the dialog open.
        if (activity.lastTitle.length() == 0) {
            activity.inputDialog.clear();
            Message message = new Message();
            message.what = 44;
            activity.uiHandler.sendMessage(message);
            return;
        }
        // The trimmed string goes to setLineSpace as text, so parsing and range rules are left to
        // that method.
        activity.setLineSpace(activity.lastTitle);
        activity.inputDialog.clear();
        activity.inputDialog.hide();
    }

    SubmitInputClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }
}
