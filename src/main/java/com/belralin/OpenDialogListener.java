package com.belralin;

import android.content.DialogInterface;

/**
 * Listener for handling dialog button clicks in the application.
 * This class closes the current dialog and opens the trial dialog.
 *
 */
class OpenDialogListener implements DialogInterface.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    OpenDialogListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for the dialog button.
     * This implementation closes the current dialog and opens a new
     * TrialDialog for user interaction.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        // Dismiss the current dialog when the user clicks the button
        dialoginterface.dismiss();
        // Show a new trial dialog for further interaction
        TrialDialog trialdialog = new TrialDialog(activity.self);
        activity.trialDialog = trialdialog;
        activity.trialDialog.show();
    }
}
