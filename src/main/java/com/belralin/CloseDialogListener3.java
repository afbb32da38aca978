package com.belralin;

import android.content.DialogInterface;

/**
 * Listener that dismisses the dialog it is attached to.
 */
class CloseDialogListener3 implements DialogInterface.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity
     */
    CloseDialogListener3(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for the close button.
     * This implementation simply dismisses the dialog.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss(); // Close the dialog
    }
}
