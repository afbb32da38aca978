/*
 * Worker thread that calls activity.searchFiles with its keyword and directory and the flag true,
 * so the search runs off the UI thread.
 */
package com.belralin;

import java.io.File;

class SearchThread extends Thread{
	final SearchFile_Activity activity;
	String keyword;
	File directory;

	public SearchThread(SearchFile_Activity activity, String keyword,File directory) {
		this.activity=activity;
		this.keyword=keyword;
		this.directory=directory;
	}

	@Override
	public void run() {
		super.run();
		activity.searchFiles(keyword, directory, true);
	}
}
