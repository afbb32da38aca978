package com.belralin;

import android.view.View;

import com.belralin.docviewer.Constant;

/**
 * Listener for handling the share file action.
 * This class manages the logic for checking sharing permissions and opening the FTP dialog.
 *
 */
class ShareFileClickListener implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity
     */
    ShareFileClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for sharing a file.
     * This implementation checks if sharing is permitted and opens the FTP dialog.
     */
    public void onClick(View view) {
        // Check if file sharing is allowed
        if (!Constant.isCanShareFile) {
            // If not allowed, display an exit dialog with a message
            AppLogger.createExitDialog(activity.self, activity.handler).show();
        } else {
            // If allowed, show the FTP dialog for file sharing
            activity.showFtpSettingDialog();
            // Dismiss the menu dialog after handling the click
            activity.popupWindow.dismiss();
        }
    }
}
