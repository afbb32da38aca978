/*
 * Starts a login from a dialog button: it shows a progress hint on the owning FTPActivity, builds
 * the FTP session on a ConnectThread, and closes the dialog without waiting for that thread.
 */
package com.belralin.network;

import android.content.DialogInterface;

class LoginClickListener implements DialogInterface.OnClickListener {
	final FTPActivity owner;

	LoginClickListener(FTPActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.showHintDialog("正在登录...");
		new ConnectThread(this).start();
		dialog.dismiss();
	}
}
