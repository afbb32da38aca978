/*
 * Takes the entered credentials and saves them for the host. It then starts a connection thread on
 * an smb URL and shows the login dialog again while that thread runs.
 */
package com.belralin.network;

import android.content.DialogInterface;

import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

class FtpLogonOkListener implements DialogInterface.OnClickListener {
ListAllFiles activity;
FtpLogonOkListener(ListAllFiles activity) {
this.activity = activity;
}

@Override
public void onClick(DialogInterface dialog, int which) {
	activity.userName = activity.nameEdit.getText().toString();
	if (activity.userName != null && activity.userName.trim() != null) {
		activity.password = activity.passwordEdit.getText().toString();
		activity.smbUrl = "smb://" + activity.userName + ":" + activity.password + "@" + activity.host;

		activity.savePreference(activity.host, activity.userName, activity.password, activity.autoLoginBox.isChecked());
		new ListAllFilesConnectThread(activity, activity.smbUrl).start();
		// connectAttempts picks the watch thread: 1 starts retryThread and 2 starts
		// LogonTimeoutThread. RetryWatchdogThread raises the count when its wait expires.
		if (activity.connectAttempts == 1) {
			activity.retryThread.start();
		}
		if (activity.connectAttempts == 2) {			
			new LogonTimeoutThread(this).start();
		}
		dialog.dismiss();			
		activity.loginDialog.show();
	} else {
		ToastHelper.getInstance(activity).showRes(MResource.getIdByName(activity.getApplication(),"string","ftp_log_username_hint"));
	}
}
}
