/*
 * Builds a new FtpSession on a background thread from the owner's address, credentials, port,
 * anonymous flag and handler. It stores the session in ftpClient, replacing any previous one.
 */
package com.belralin.network;

import com.belralin.network.remote.FtpSession;

class LogonThread extends Thread {
	final FTPActivity owner;

	LogonThread(FTPActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.ftpClient = new FtpSession(
				owner,
				owner.address,
				owner.username,
				owner.password,
				owner.port,
				owner.anonymous,
				owner.handler);
	}
}
