package com.belralin;

import android.app.AlertDialog;
import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

/**
 * Listener for handling network check clicks in the menu.
 * This class checks the demo version status and network availability,
 * sending update information if necessary.
 *
 */
class NetworkCheckClickListener implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity
     */
    NetworkCheckClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for checking network availability.
     * This implementation checks if the application is running in demo mode,
     * verifies network connectivity, and sends update information if available.
     * When no network is available, a message is shown and the menu stays open.
     */
    public void onClick(View view) {
        // Check if the application is in demo mode
        if (!Constant.isDemoVirsion) {
            // Check for network availability
            if (!activity.isNetworkAvailable()) {
                // If no network is available, show an alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(MResource.getIdByName(activity.self, "string", "netmessage"));
                // Set up the positive button to acknowledge the message
                builder.setPositiveButton(MResource.getIdByName(activity.self, "string", "ok"), new NetworkDialogOkListener(this));
                // Show the alert dialog
                builder.show();
                return;
            }
            // If network is available, send update information
            activity.sendUpdateInfo();
        }
        // Dismiss the menu dialog after handling the click
        activity.popupWindow.dismiss();
    }
}
