/*
 * Runs on the handler's thread and turns numeric messages from the connect and watchdog threads
 * into UI changes for ListAllFiles. Message 0 shows the loaded files and 1 opens the File carried
 * in msg.obj. Message 3 offers a retry after the watchdog timeout. Message 4 reports a logon
 * failure or, when arg1 is 1, gives up and finishes the activity.
 */
package com.belralin.network;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.belralin.DialogBuilder;
import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;
import com.belralin.network.remote.RemoteFileHelper;

import java.io.File;

class FtpMessageHandler extends Handler {
ListAllFiles activity;
FtpMessageHandler(ListAllFiles activity) {
this.activity = activity;
}

@Override
public void handleMessage(Message msg) {
switch (msg.what) {
case 0:
	if (activity.loginDialog.isShowing()) {
		activity.loginDialog.dismiss();
	}
	// progressDialog may hold the failure dialog from case 3, which is closed here once files
	// arrive.
	if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
		activity.progressDialog.dismiss();
	}
	activity.fileAdapter.setFiles(activity.files);
	break;
case 1:
	File file = (File) msg.obj;
	RemoteFileHelper.openWithViewer(activity, file);
	break;
case 3:
	// Skipped once the activity is destroyed, since a dialog cannot be shown for a finished
	// window.
	if (!activity.destroyed) {
		activity.serverDialogBuilder = new DialogBuilder(activity);
		 activity.serverDialogBuilder.setTitle(MResource.getIdByName(activity.getApplication(),"string","logon_failed")).setMessage(MResource.getIdByName(activity.getApplication(),"string","noti_logon"))
						.setPositiveButton(MResource.getIdByName(activity.getApplication(),"string","ok"),
								new FtpLogonRetryOkListener(this))
						.setNegativeButton(MResource.getIdByName(activity.getApplication(),"string","cancel"),
								new FinishOnOkListener(this));
		// The shown dialog is kept in progressDialog, so case 0 can close it and a cancel finishes
		// the activity.
		activity.progressDialog = activity.serverDialogBuilder.show();
		activity.progressDialog.setOnCancelListener(new FinishOnCancelListener(this));
	}
	break;
case 4:
	if (activity.loginDialog.isShowing()) {
		activity.loginDialog.dismiss();
	}
	// LogonTimeoutThread sets arg1 to 1. The empty message from RetryWatchdogThread leaves arg1 at
	// 0, which leads to the reason dialog.
	if (msg.arg1 == 1) {
		ToastHelper.getInstance(activity).showRes(MResource.getIdByName(activity.getApplication(),"string","list_file_noti_wait"));
		activity.finish();	
	} else if (!activity.destroyed) {
		activity.serverDialogBuilder = new DialogBuilder(activity);
		 activity.serverDialogBuilder.setGravity(Gravity.LEFT);
		 activity.serverDialogBuilder.setTitle(MResource.getIdByName(activity.getApplication(),"string","logon_failed")).setMessage(activity.reasonText)
						.setPositiveButton((MResource.getIdByName(activity.getApplication(),"string","ok")),
								new FtpLogonRetryBackListener(this))
						.setNegativeButton(MResource.getIdByName(activity.getApplication(),"string","cancel"),
								new FtpLogonExitListener(this));
		activity.serverDialogBuilder.show();
	}
	break;
default:
	break;
	}
}
}
