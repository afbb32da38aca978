/*
 * Downloads the owner's selected server item, found at serverPath plus "/" plus its a() value,
 * into the given file on a background thread.
 */
package com.belralin.network;

import java.io.File;

class DownloadThread extends Thread {
	final FTPActivity owner;
	private final File file;

	DownloadThread(FTPActivity owner, File file) {
		super();
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void run() {
		super.run();
		// selectedItem and serverPath are read when the thread runs, not when it is built, so
		// changing them before start changes what is fetched.
		owner.ftpClient.downloadFile(
				owner.serverPath + "/" + owner.selectedItem.a(),
				file, owner.selectedItem.c(),
				false);
	}
}
