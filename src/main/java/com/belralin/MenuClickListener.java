package com.belralin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.network.RemoteHostList;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.TcpServer;

/**
 * The title's menu button: lists the start screen's menu (menuItems, built in onResume) and runs
 * the chosen entry: storage, LAN (licensed only, as the Share popup's "Visit the LAN"), search,
 * and (where the menu has them) the receiving servers and the FTP login.
 */
class MenuClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	final RecentFileActivity activity;

	MenuClickListener(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;
	}

	public void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setTitle(MResource.getIdByName(activity.self, "string",
						"transfer_menuServer_choosePosition"))
				.setItems(activity.menuItems, this).show();
	}

	// which follows the order of menuItems
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		switch (which) {
		case 0:
			activity.showStorageDialog();
			break;
		case 1:
			if (!Constant.isCanVisitLan)
				AppLogger.createExitDialog(activity.self, activity.handler).show();
			else
				activity.startActivity(new Intent(activity, RemoteHostList.class));
			break;
		case 2:
			activity.startActivity(new Intent(activity, SearchFile_Activity.class));
			break;
		case 3:
			// starts or stops the receiving servers (the entry's text says which)
			if (!RecentFileActivity.serverRunning) {
				if (RecentFileActivity.fileServer == null) {
					RecentFileActivity.fileServer = new MultiThreadServer(activity, activity.handler);
					RecentFileActivity.fileServer.service();
				}
				if (RecentFileActivity.tcpServer == null) {
					RecentFileActivity.tcpServer = new TcpServer(activity);
					RecentFileActivity.tcpServer.service();
				}
			} else {
				if (RecentFileActivity.fileServer != null) {
					RecentFileActivity.fileServer.close();
					RecentFileActivity.fileServer = null;
				}
				if (RecentFileActivity.tcpServer != null) {
					RecentFileActivity.tcpServer.close();
					RecentFileActivity.tcpServer = null;
				}
			}
			RecentFileActivity.serverRunning = !RecentFileActivity.serverRunning;
			break;
		case 4:
			activity.showFtpSettingDialog();
			break;
		default:
			break;
		}
	}
}
