package com.belralin.powerpoint;

import android.content.DialogInterface;

class ClearAndHideInputDialogListener implements DialogInterface.OnClickListener {
    final PPTActivity activity;

    ClearAndHideInputDialogListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Cleared before hiding, so the next showing starts empty.
        activity.inputDialog.clear();
        activity.inputDialog.hide();
    }
}
