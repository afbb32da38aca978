package com.belralin;

import android.view.View;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.TcpServer;

/**
 * Listener for handling remote assistance functionalities in the application.
 * This class manages the logic for checking remote help permissions,
 * starting and stopping the file and TCP servers, and providing user feedback.
 *
 */
class RemoteAssistClickListener implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    RemoteAssistClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event for remote assistance.
     * This implementation checks if remote help is enabled and toggles
     * the server state (start or stop) accordingly.
     */
    public void onClick(View view) {
        // Check if remote help is allowed
        if (!Constant.isCanRemoteHelp) {
            // If not allowed, show an exit dialog with a message
            AppLogger.createExitDialog(activity.self, activity.handler).show();
        } else {
            // Toggle the server state based on whether it's currently running
            if (!RecentFileActivity.serverRunning) {
                // Start the servers if not running
                Toast.makeText(activity, MResource.getIdByName(activity.self, "string", "open_remote_assistance"), Toast.LENGTH_SHORT).show();
                // Start the file server if it's not already started
                if (RecentFileActivity.fileServer == null) {
                    RecentFileActivity.fileServer = new MultiThreadServer(activity, activity.handler);
                    RecentFileActivity.fileServer.service();
                }
                // Start the TCP server if it's not already started
                if (RecentFileActivity.tcpServer == null) {
                    RecentFileActivity.tcpServer = new TcpServer(activity);
                    RecentFileActivity.tcpServer.service();
                }
                // Set the server running state to true
                RecentFileActivity.serverRunning = true;
            } else {
                // Stop the servers if already running
                Toast.makeText(activity, MResource.getIdByName(activity.self, "string", "close_remote_assistance"), Toast.LENGTH_SHORT).show();
                DebugLog.log("jsmith", "stop Service!");
                if(RecentFileActivity.fileServer != null){
                	RecentFileActivity.fileServer.close(); // Close the file server
                	RecentFileActivity.fileServer = null; // Set the server instance to null
                }
                // Close the TCP server if it's running
                if (RecentFileActivity.tcpServer != null) {
                    RecentFileActivity.tcpServer.close();
                    RecentFileActivity.tcpServer = null;
                }
                // Set the server running state to false
                RecentFileActivity.serverRunning = false;
            }
            // Dismiss the menu dialog after handling the click
            activity.popupWindow.dismiss();
        }
    }
}
