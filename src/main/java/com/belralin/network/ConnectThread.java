/*
 * Builds the FtpSession on a background thread from the connection fields of the listener's owning
 * FTPActivity. The result is stored in that activity's ftpClient, replacing any earlier session,
 * and the activity's handler is handed to the session.
 */
package com.belralin.network;

import com.belralin.network.remote.FtpSession;

class ConnectThread extends Thread {
	final LoginClickListener loginListener;

	ConnectThread(LoginClickListener loginListener) {
		super();
		this.loginListener = loginListener;
	}

	@Override
	public void run() {
		loginListener.owner.ftpClient = new FtpSession(
				loginListener.owner,
				loginListener.owner.address,
				loginListener.owner.username,
				loginListener.owner.password,
				loginListener.owner.port,
				loginListener.owner.anonymous,
				loginListener.owner.handler);
	}
}
