/*
 * Toggles the transfer servers from the menu. The on/off state lives in the static
 * RecentFileActivity.serverRunning, and both server instances are static too, so other screens
 * that read them share the toggle. Starting creates and starts any missing server and sends 106 to
 * mainHandler. Stopping closes and clears both servers, calls UtilTransfer.closeMtc and
 * MultiThreadClient.sendCloseStatusCode, then sends 105.
 */
package com.belralin.excel;

import android.os.Message;
import android.view.View;

import com.belralin.DebugLog;
import com.belralin.AppLogger;
import com.belralin.RecentFileActivity;
import com.belralin.RegistrationDialog;
import com.belralin.ToastHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.transfer.MultiThreadClient;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.TcpServer;
import com.belralin.transfer.UtilTransfer;

class ServerSwitchListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    ServerSwitchListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DebugLog.debug("ExampleApp", "click server_switch");
        // These are the same two gates as in TransferMenuListener. With the feature off it shows
        // the exit dialog, and unpaid remote use shows RegistrationDialog type 3. Neither path
        // closes the popup.
        if (!Constant.isCanRemoteHelp) {
            AppLogger.createExitDialog(
                    activity, activity.uiHandler).show();
        } else {
            if (Constant.isPay && !Constant.isPayRemote) {
                RegistrationDialog regd = new RegistrationDialog(
                        activity, 3);
                regd.show();
            } else {
                // The branch follows the shared flag, not whether the server objects exist. A
                // server left non-null while the flag is false is reused rather than recreated.
                if (!RecentFileActivity.serverRunning) {
                    ToastHelper.getInstance(activity)
                            .showRes(
                                    MResource.getIdByName(activity.getApplicationContext(), "string",
                                            "transfer_menuServer_openServer"));

                    // The null checks keep a second start from creating a second instance.
                    // service() is called only on a newly created server.
                    if (ExcelEditActivity.sharedTransferServer == null) {
                        ExcelEditActivity.sharedTransferServer = new MultiThreadServer(
                                activity, activity.uiHandler);
                        ExcelEditActivity.sharedTransferServer
                                .service();
                    }

                    if (RecentFileActivity.tcpServer == null) {
                        RecentFileActivity.tcpServer = new TcpServer(
                                activity);
                        RecentFileActivity.tcpServer.service();
                    }

                    // mainHandler receives 106 from this branch and 105 from the stop branch.
                    // serverRunning is updated right after each message is sent.
                    Message message = activity.mainHandler
                            .obtainMessage();
                    message.what = 106;
                    activity.mainHandler.sendMessage(message);
                    RecentFileActivity.serverRunning = true;

                } else {

                    ToastHelper.getInstance(activity)
                            .showRes(
                                    MResource.getIdByName(activity.getApplicationContext(), "string",
                                            "transfer_menuServer_closeServer"));

                    // Each server is closed and then nulled, so the next start creates a fresh
                    // instance instead of reusing a closed one.
                    if (ExcelEditActivity.sharedTransferServer != null) {
                        ExcelEditActivity.sharedTransferServer
                                .close();
                        ExcelEditActivity.sharedTransferServer = null;
                    }

                    if (RecentFileActivity.tcpServer != null) {
                        RecentFileActivity.tcpServer.close();
                        RecentFileActivity.tcpServer = null;
                    }

                    // These static calls run after both servers are closed and before mainHandler
                    // gets 105.
                    UtilTransfer.closeMtc();
                    MultiThreadClient
                            .sendCloseStatusCode();
                    Message message = activity.mainHandler
                            .obtainMessage();
                    message.what = 105;
                    activity.mainHandler.sendMessage(message);
                    RecentFileActivity.serverRunning = false;
                }
                // Reached on both toggle paths, so the popup closes whether the servers were
                // started or stopped.
                activity.popupWindow.dismiss();
            }
        }
    }
}
