package com.belralin;

import android.content.Intent;
import android.view.View;

/**
 * Listener for handling help button clicks in the menu.
 * This class manages the action of starting the HelpActivity when the help button is clicked.
 *
 */
class HelpClickListener2 implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity
     */
    HelpClickListener2(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for the help button.
     * This implementation creates an intent to start the HelpActivity
     * and then dismisses the menu dialog.
     */
    public void onClick(View view) {
        // Create an intent to start the HelpActivity
        Intent intent = new Intent();
        intent.setClass(activity, HelpActivity.class);
        // Start the HelpActivity
        activity.startActivity(intent);
        // Dismiss the menu dialog after handling the click
        activity.popupWindow.dismiss();
    }
}
