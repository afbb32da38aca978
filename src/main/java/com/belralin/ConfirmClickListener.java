package com.belralin;

import android.content.DialogInterface;

/**
 * Listener for handling confirmation button clicks in the dialog.
 * This class triggers a restart of the application when the confirm button is clicked.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    ConfirmClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for the confirm button.
     * This implementation calls the method to restart the application.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        // Restart the application
        activity.restartApp();
    }
}
