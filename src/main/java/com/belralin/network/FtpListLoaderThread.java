/*
 * Fetches the server listing for serverPath off the UI thread and stores it in serverFiles.
 */
package com.belralin.network;

class FtpListLoaderThread extends Thread  {
FTPActivity activity;
FtpListLoaderThread(FTPActivity activity) {
this.activity = activity;
}
	@Override
	public void run() {
		System.out.println("logon_run");
		activity.serverFiles = activity.ftpClient.listFiles(activity.serverPath);
		// An empty listing also counts as failure, so an empty folder shows the failure notice.
		if (activity.serverFiles != null && activity.serverFiles.size() > 0) {
			activity.handler.sendEmptyMessage(4);
		} else {
			activity.handler.post(new FtpListFailedNotifier(this));
		}
	}
}
