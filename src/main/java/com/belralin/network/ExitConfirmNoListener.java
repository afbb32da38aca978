/*
 * Handles declining the exit confirmation by going back to waiting for the login.
 */
package com.belralin.network;

import android.content.DialogInterface;

class ExitConfirmNoListener implements DialogInterface.OnClickListener {
ExitConfirmCancelListener listener;
ExitConfirmNoListener(ExitConfirmCancelListener listener) {
this.listener = listener;
}
public void onClick(DialogInterface dialog, int id){
	dialog.dismiss();
	listener.activity.isSearching = false;

	if (!listener.activity.connected) {
		// A stopped watchdog will not send message 3 again, so it is sent here instead; otherwise
		// the login dialog is shown again.
		if (!listener.activity.watchdogActive) {
			listener.activity.handler.sendEmptyMessage(3);
		} else {
			listener.activity.self.loginDialog.show();
		}
	}
}
}
