/*
 * Runs activity.loadFiles for the current path and sort order on its own thread, stores the result
 * in activity.fileList, then sends message 1 to the activity's handler.
 */
package com.belralin;

class FileListLoadThread extends Thread {

	final RecentFileActivity activity;

	public FileListLoadThread(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;
	}

	@Override
	public void run() {
		activity.fileList = activity.loadFiles(activity.currentPath,
				activity.sortOrder);
		activity.handler.sendEmptyMessage(1);
	}
};
