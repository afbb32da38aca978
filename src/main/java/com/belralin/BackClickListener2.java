package com.belralin;

import android.view.View;

/**
 * Listener that opens the storage dialog of RecentFileActivity.
 */
class BackClickListener2 implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    BackClickListener2(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event by showing the storage dialog.
     */
    public void onClick(View view) {
    	activity.showStorageDialog();
    }
}
