package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.os.Message;

class SubmitInputClickListener implements DialogInterface.OnClickListener {
    final PPTActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.lastTitle = activity.inputDialog.GetInputText();
        activity.lastTitle = activity.lastTitle.trim();
        // Empty after trimming: field cleared, message 44 posted, dialog left shown.
        if (activity.lastTitle.length() == 0) {
            activity.inputDialog.clear();
            Message message = new Message();
            message.what = 44;
            activity.uiHandler.sendMessage(message);
            return;
        }
        // applyLineSpace receives the trimmed text; the dialog is hidden only on this path.
        activity.setLineSpace(activity.lastTitle);
        activity.inputDialog.clear();
        activity.inputDialog.hide();
    }

    SubmitInputClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }
}
