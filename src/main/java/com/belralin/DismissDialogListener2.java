package com.belralin;

import android.content.DialogInterface;

/**
 * Listener that dismisses the dialog it is attached to.
 *
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    DismissDialogListener2(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for the dialog button.
     * This implementation closes the dialog when clicked.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        // Close the dialog
        dialoginterface.dismiss();
    }
}
