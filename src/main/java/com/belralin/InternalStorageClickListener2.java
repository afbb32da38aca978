package com.belralin;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.belralin.docviewer.Constant;

/**
 * Listener for handling clicks on the internal storage option.
 * This class manages the action of starting the file explorer for internal storage.
 *
 */
class InternalStorageClickListener2 implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    InternalStorageClickListener2(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for the internal storage button.
     * This implementation sets a constant to indicate internal storage,
     * creates an intent to start the file explorer, and dismisses the menu dialog.
     */
    public void onClick(View view) {
        Constant.TCARD = false;
        Intent intent = new Intent();
        intent.setClass(activity, HYFFileExploreGridList.class);
        intent.putExtra("current_dir", Environment.getExternalStorageDirectory().getPath());
        // Start the file explorer activity
        activity.startActivityForResult(intent, 0);
        activity.popupWindow.dismiss();
    }
}
