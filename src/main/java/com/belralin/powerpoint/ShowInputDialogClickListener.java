/*
 * Opens the shared input dialog prefilled with activity.lastTitle, the trimmed text last entered
 * through BookmarkSaveClickListener or SubmitInputClickListener.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class ShowInputDialogClickListener implements DialogInterface.OnClickListener {
    final PPTActivity activity;

    ShowInputDialogClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.inputDialog.SetInputText(activity.lastTitle);
        activity.inputDialog.showDialog();
    }
}
