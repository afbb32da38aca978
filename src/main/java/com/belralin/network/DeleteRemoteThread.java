/*
 * Uploads the owner's selectedFile as a directory into folderName off the UI thread, then sends
 * message 3 to the owner's handler once uploadDirectory has returned.
 */
package com.belralin.network;

class DeleteRemoteThread extends Thread {
	final FTPActivity owner;
	private final String folderName;

	DeleteRemoteThread(FTPActivity owner, String folderName) {
		super();
		this.owner = owner;
		this.folderName = folderName;
	}

	@Override
	public void run() {
		super.run();
		owner.uploadDirectory(owner.selectedFile, folderName);
		owner.handler.sendEmptyMessage(3);
	}
}
