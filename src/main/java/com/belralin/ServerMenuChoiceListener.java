/*
 * Handles a choice in the server menu dialog and reaches the file list activity through the parent
 * click listener. Choice 0 opens the remote host list, 1 starts or stops the transfer server, and
 * 2 opens file search. The dialog is dismissed after any choice.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.network.RemoteHostList;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.TcpServer;

class ServerMenuChoiceListener implements DialogInterface.OnClickListener  {

    final SortDialogClickListener parent;

    ServerMenuChoiceListener(SortDialogClickListener parent) {
        this.parent = parent;
    }

    // 监听选择哪个item后，激活相应事件
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent intent1 = new Intent(parent.owner, RemoteHostList.class);
                parent.owner.startActivity(intent1);
                break;
            case 1:
                if (Constant.isShowScreenShot) {
                    // The shared serverRunning flag decides the direction; it changes only when
                    // the handler processes the 201 or 202 message sent below.
                    if (!RecentFileActivity.serverRunning) {
                        Logger.log("ypq", "file onclick flag is false");
                        // A new MultiThreadServer is made only when none exists. The TcpServer is
                        // started only together with it, and only if none exists yet.
                        if (HYFFileExploreGridList.transferServer == null) {
                            HYFFileExploreGridList.transferServer = new MultiThreadServer(parent.owner,
                                    parent.owner.messageHandler);
                            HYFFileExploreGridList.transferServer.service();

                            if (RecentFileActivity.tcpServer == null) {
                                RecentFileActivity.tcpServer = new TcpServer(parent.owner);
                                RecentFileActivity.tcpServer.service();
                            }

                        }

                        // Message 202 makes the handler switch the menu to its close form and set
                        // serverRunning to true.
                        Message msg = parent.owner.messageHandler.obtainMessage();
                        msg.what = 202;
                        parent.owner.messageHandler.sendMessage(msg);
                    } else {
                        Logger.log("ypq", "file onclick flag is true");
                        Logger.log("huchen", "stop Service!");

                        // Only the MultiThreadServer is closed; the static field is cleared so the
                        // next start builds a new one.
                        if (HYFFileExploreGridList.transferServer != null) {
                            HYFFileExploreGridList.transferServer.close();
                            HYFFileExploreGridList.transferServer = null;
                        }
                        Message msg = parent.owner.messageHandler.obtainMessage();
                        msg.what = 201;
                        parent.owner.messageHandler.sendMessage(msg);
                    }
                }
                break;
            case 2:
                // Search needs mounted storage; otherwise the activity swaps its content for the
                // SD card hang-up layout.
                if (parent.owner.storageState.equals(Environment.MEDIA_MOUNTED)) {
                    Intent searchFileIntent = new Intent(parent.owner,
                            SearchFile_Activity.class);
                    parent.owner.startActivity(searchFileIntent);
                } else {
                    parent.owner.setContentView(MResource.getIdByName(
                            parent.owner.self, "layout", "sdcard_hangup"));
                }

                break;
        }
        dialog.dismiss();
    }

}
