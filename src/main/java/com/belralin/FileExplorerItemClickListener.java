package com.belralin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;

/**
 * Listener for handling item clicks in the file explorer.
 * When an item is clicked, it updates the selected path and starts the
 * HYFFileExploreGridList activity to display the contents of the selected directory.
 *
 */
class FileExplorerItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    FileExplorerItemClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event on an item in the file explorer.
     * This implementation updates the selected path based on the clicked item,
     * makes sure the image directory exists, and starts the HYFFileExploreGridList activity.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long id) {
        RecentFileActivity.shareEnabled = true;

        // Store the one-based position of the clicked item
        RecentFileActivity.viewCount = i + 1;

        // Update the selected path in the Constant class with the path of the clicked item
        Constant.selectedPath = (String) activity.storagePaths.get(i);
        // Get the root directory path and create the image directory if it is missing
        Constant.getRootdir();
        File file = new File(Constant.ForeverImagePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (activity.storageDialog != null) {
            activity.storageDialog.dismiss();
        }

        // Prepare to start the HYFFileExploreGridList activity
        Intent intent = new Intent();
        intent.putExtra("current_dir", Constant.selectedPath); // Pass the selected path to the new activity

        if (Constant.isCanStart() == 0) {
            intent.setClass(activity, HYFFileExploreGridList.class);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity.self, MResource.getIdByName(activity.self, "string", "viewer_warn_load_document_err"), 1000).show();
        }
    }
}
