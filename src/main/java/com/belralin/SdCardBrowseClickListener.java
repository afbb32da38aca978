package com.belralin;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

/**
 * Listener for handling clicks on the SD card browsing option.
 * This class checks if an SD card is available and starts the file explorer for the SD card.
 */
class SdCardBrowseClickListener implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity
     */
    SdCardBrowseClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for the SD card button.
     * If an SD card is available, this implementation sets a constant to indicate
     * the SD card and creates an intent to start the file explorer.
     * If no SD card is available, a Toast message is displayed to inform the user.
     * In both cases the menu dialog is dismissed.
     */
    public void onClick(View view) {
        // Check if an SD card is available
        if (Constant.isAigoSdcard2Available()) {
            Constant.TCARD = true;
            Intent intent = new Intent();
            intent.setClass(activity, HYFFileExploreGridList.class);
            intent.putExtra("current_dir", "/sdcard-ext");
            // Start the file explorer activity
            activity.startActivityForResult(intent, 0);
        } else {
            Toast.makeText(activity, MResource.getIdByName(activity.self, "string", "no_such_card"), Toast.LENGTH_LONG).show();
        }
        // Dismiss the menu dialog after handling the click
        activity.popupWindow.dismiss();
    }
}
