package com.belralin.powerpoint;

import android.content.DialogInterface;

/**
 * Empties the input dialog, then hides it, so the next showing starts blank.
 */
class ResetAndHideInputDialogListener implements DialogInterface.OnClickListener {
    final PPTActivity activity;

    ResetAndHideInputDialogListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.inputDialog.clear();
        activity.inputDialog.hide();
    }
}
