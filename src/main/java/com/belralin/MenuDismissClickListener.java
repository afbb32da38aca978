package com.belralin;

import android.view.View;

/**
 * Listener that opens the about screen and dismisses the menu dialog.
 *
 */
class MenuDismissClickListener implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    MenuDismissClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event.
     * This implementation opens the about screen and dismisses the menu dialog.
     */
    public void onClick(View view) {
        // Open the about screen to show information
        activity.openAbout();
        // Dismiss the menu dialog
        activity.popupWindow.dismiss();
    }
}
