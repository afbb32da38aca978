package com.belralin;

import android.content.Intent;
import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.network.RemoteHostList;

/**
 * Listener for handling interactions related to LAN visits.
 * This class checks whether LAN visiting is enabled and
 * launches the appropriate activity.
 *
 */
class LanVisitClickListener implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity; 

    /**
     * Constructor that stores a reference to the enclosing activity
     */
    LanVisitClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for LAN visiting.
     * This implementation checks if visiting LAN is enabled and either
     * displays a dialog or starts the RemoteHostList activity.
     */
    public void onClick(View view) {
        // Check if LAN visiting is allowed
        if (!Constant.isCanVisitLan) {
            // If not allowed, display an exit dialog to inform the user
            AppLogger.createExitDialog(activity.self, activity.handler).show();
        } else {
            // If allowed, create an intent to start the RemoteHostList activity
            Intent intent = new Intent(activity, RemoteHostList.class);
            activity.startActivity(intent); // Start the RemoteHostList activity
            activity.popupWindow.dismiss(); // Dismiss the menu dialog after starting the activity
        }
    }
}
