package com.belralin;

import android.view.View;

/**
 * Listener for displaying the FTP dialog.
 */
class ShowMenuClickListener implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    ShowMenuClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event.
     * This implementation displays the FTP dialog.
     */
    public void onClick(View view) {
        activity.showFtpSettingDialog();
    }
}
