/*
 * Copies the remote directory remotePath into localFile through the owner's downloadDirectory on a
 * background thread. It sends message 3 to the owner's handler only after that whole call has
 * returned.
 */
package com.belralin.network;

import java.io.File;

class DownloadFileThread extends Thread {
	final FTPActivity owner;
	private final String remotePath;
	private final File localFile;

	DownloadFileThread(FTPActivity owner, String remotePath,
                       File localFile) {
		super();
		this.owner = owner;
		this.remotePath = remotePath;
		this.localFile = localFile;
	}

	@Override
	public void run() {
		super.run();
		owner.downloadDirectory(remotePath, localFile);
		owner.handler.sendEmptyMessage(3);
	}
}
