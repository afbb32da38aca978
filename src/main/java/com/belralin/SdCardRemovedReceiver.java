/*
 * Broadcast receiver that reacts to removal of the SD card. It runs the storage checker's removal
 * handling, shows a toast on the activity at the top of the activity stack, and finishes
 * activities back to RecentFileActivity.
 */
package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class SdCardRemovedReceiver extends BroadcastReceiver {

    final HYFFileExploreGridList owner;
    SdCardRemovedReceiver(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        // Any exception from these steps is caught, so the receiver returns normally.
        try {
            // 卸载SDCARD
            StorageChecker checker = new StorageChecker();
            checker.handleSdCardRemoved();
            ActivityStack navigator = ActivityStack.getInstance();
            // The toast needs a live activity as its context, so it is skipped when the stack is
            // empty.
            if (navigator.peekActivity() != null) {
                Toast.makeText(
                        navigator.peekActivity(),
                        MResource.getIdByName(owner.self, "string",
                                "sd_removed"), 2000).show();

            }
            navigator.finishUntil(RecentFileActivity.class);
        } catch (Exception e) {
        }

        boolean toExit = Constant.isProgramStarted;
    }

}
