package com.belralin;

import android.view.View;
import android.widget.AdapterView;

import com.belralin.docviewer.MResource;

/**
 * Listener for handling long click events on recent file items.
 * This class toggles the delete mode for the recent files list,
 * allowing users to select files for deletion.
 * It provides a visual indication of the mode being toggled on/off.
 *
 */
class RecentFileItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Reference to the enclosing activity, allowing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    RecentFileItemLongClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles long click events on items in the recent file list.
     * Toggles delete mode and provides user feedback via a Toast message.
     */
    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long id){
        boolean handled = true; // Indicates whether the long click was handled
        // Check if the adapter is currently in delete mode
        if(activity.adapter.isEditMode()){
            // If in delete mode, exit delete mode
            activity.adapter.setEditMode(false);
        } else {
            // If not in delete mode, enter delete mode
            activity.adapter.setEditMode(true);
            // Show a message indicating that history entries can be deleted
            ToastHelper.getInstance(activity).showRes(MResource.getIdByName(activity.self, "string", "delete_history"));
        }
        // Notify the adapter of data changes to update the UI
        activity.adapter.notifyDataSetChanged();
        // Return true to indicate that the long click has been handled
        return handled;
    }
}
