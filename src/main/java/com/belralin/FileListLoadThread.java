package com.belralin;

class FileListLoadThread extends Thread {

	final RecentFileActivity activity;

	public FileListLoadThread(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;
	}

	@Override
	public void run() {
		// Builds the list off the UI thread, then posts message 1 to activity.handler.
		activity.recentItems = activity.getRecentFileList(activity.currentPath,
				activity.sortMode);
		activity.handler.sendEmptyMessage(1);
	}
};
