/*
 * After a failed logon, reopens reconnectDialog with the last user name and password filled in.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FtpLogonRetryBackListener implements DialogInterface.OnClickListener {
FtpMessageHandler handler;
FtpLogonRetryBackListener(FtpMessageHandler handler) {
this.handler = handler;
}
public void onClick(DialogInterface dialog, int id) {
	if (handler.activity.loginDialog.isShowing()) {
		dialog.dismiss();
	}
	handler.activity.reconnectDialog.show();
	handler.activity.nameEdit.setText(handler.activity.userName);
	handler.activity.passwordEdit.setText(handler.activity.password);
	handler.activity.nameEdit.requestFocus();
	// Puts the cursor after the user name, so typing continues at its end.
	handler.activity.nameEdit.setSelection(handler.activity.nameEdit.getText().length());
}
}
