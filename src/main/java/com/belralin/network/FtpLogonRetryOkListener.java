/*
 * Starts a fresh login attempt from the watchdog's failure dialog. It shows the host, restores any
 * saved credentials and opens a newly built login dialog.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FtpLogonRetryOkListener implements DialogInterface.OnClickListener {
FtpMessageHandler handler;
FtpLogonRetryOkListener(FtpMessageHandler handler) {
this.handler = handler;
}
@Override
public void onClick(DialogInterface dialog, int which) {
	if (handler.activity.loginDialog.isShowing()) {
		dialog.dismiss();
	}
	// The host's last character is dropped for display, e.g. 'srv/' shows as 'srv'.
	handler.activity.hostText.setText(handler.activity.connectNotice + handler.activity.host.substring(0,
			handler.activity.host.length() - 1));
	String[] data = handler.activity.loadPreference(handler.activity.host);
	// Saved values fill the fields only when the stored flag at index 2 is exactly 'true'.
	if (data != null && data[2].equals("true")) {
		handler.activity.nameEdit.setText(data[0]);
		handler.activity.passwordEdit.setText(data[1]);
		handler.activity.autoLoginBox.setChecked(true);
	}
	handler.activity.nameEdit.requestFocus();
	handler.activity.nameEdit.setSelection(handler.activity.nameEdit.getText().length());
	handler.activity.reconnectDialog = handler.activity.createLoginDialog();
	handler.activity.reconnectDialog.show();
}
}
