package com.belralin;

import android.content.DialogInterface;

/**
 * Listener for handling the cancel button click in a dialog.
 * This class handles the action of dismissing a dialog when the user clicks the button.
 *
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    CancelDialogListener2(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for the cancel button in the dialog.
     * This implementation simply dismisses the dialog when the cancel
     * button is clicked by the user.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        // Close the dialog when the cancel button is clicked
        dialoginterface.dismiss();
    }
}
