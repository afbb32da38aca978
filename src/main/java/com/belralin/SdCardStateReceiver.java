package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

/**
 * BroadcastReceiver to handle the state changes of the SD card.
 * This receiver listens for SD card mounting and removal events
 * and provides user feedback through Toast messages.
 *
 */
class SdCardStateReceiver extends BroadcastReceiver {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    SdCardStateReceiver(RecentFileActivity recentfileactivity){
        super();
        activity = recentfileactivity;
    }

    /**
     * This method is called when the BroadcastReceiver receives an intent
     * broadcast specified by the intent filter. It handles the SD card
     * mounted and removed events, displaying appropriate messages to the user.
     */
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction(); // Get the action from the intent to determine the event type

        try {
            ActivityStack activitynavigator = ActivityStack.getInstance();
            if(action.equals("android.intent.action.MEDIA_MOUNTED")){
                // Handle SD card mounted event
                Toast.makeText(activitynavigator.peekActivity(), MResource.getIdByName(activity.self, "string", "sd_mount"), 2000).show();
            } else {
                // Handle any other SD card event
                StorageChecker storagechecker = new StorageChecker();
                storagechecker.handleSdCardRemoved();
                if(activitynavigator.peekActivity() != null){
                    Toast.makeText(activitynavigator.peekActivity(), MResource.getIdByName(activity.self, "string", "sd_removed"), 2000).show();
                }
                activitynavigator.finishUntil(com.belralin.RecentFileActivity.class);
            }
        } catch(Exception e) {
        }
        // Reads Constant.isProgramStarted; the value is not used
        boolean isProgramStarted = Constant.isProgramStarted;
    }
}
