/*
 * Runs a search off the UI thread between handler messages 8 and 9. It then sends message 1 if
 * activity.fileList ended empty, or 2 otherwise.
 */
package com.belralin.everbox;

import android.os.Message;

import java.util.ArrayList;

class SearchRunnable implements Runnable {
	final MainActivity activity;
	
	SearchRunnable(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.handler.sendEmptyMessage(8);
		// A fresh list is assigned first, so the final size check counts only this search's
		// results.
		this.activity.fileList = new ArrayList();
		this.activity.searchFile();
		this.activity.handler.sendEmptyMessage(9);
		if (this.activity.fileList.size() == 0) {
			Message msg = this.activity.handler.obtainMessage();
			msg.what = 1;
			this.activity.handler.sendMessage(msg);
		}
		else {
			Message msg = this.activity.handler.obtainMessage();
			msg.what = 2;
			this.activity.handler.sendMessage(msg);
		}
	}
}
