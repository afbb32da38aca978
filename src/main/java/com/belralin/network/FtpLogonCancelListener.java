/*
 * When the logon progress is cancelled, dismisses it, switches the FTP client to passive mode and
 * refreshes the local list at clientPath.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FtpLogonCancelListener implements DialogInterface.OnCancelListener {
FTPActivity activity;
FtpLogonCancelListener(FTPActivity activity) {
this.activity = activity;
}
@Override
public void onCancel(DialogInterface dialog) {
	activity.progressDialog.dismiss();
	activity.ftpClient.setPassiveMode(true);
	activity.refreshClientList(activity.clientPath);
}
}
