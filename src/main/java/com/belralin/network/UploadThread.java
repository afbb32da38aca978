/*
 * Uploads the owner's selectedFile into the current server folder on a background thread.
 */
package com.belralin.network;

class UploadThread extends Thread {
	final FTPActivity owner;

	UploadThread(FTPActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		super.run();
		// The session moves to serverPath first so that uploadFile writes into that folder.
		owner.ftpClient.changeDirectory(owner.serverPath);
		owner.ftpClient.uploadFile(owner.selectedFile, false);
	}
}
