/*
 * Background job that writes the workbook to the activity's lastFilePath with the flag true, logs
 * the result under the tag "send message read", and then notifies the handler with message 5.
 */
package com.belralin.excel;

import com.belralin.DebugLog;

class ReopeningSaveTask implements Runnable {
	final ExcelEditActivity activity;

	ReopeningSaveTask(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// An exception is logged, and message 5 is still posted.
		try {
			this.activity.writeWorkbook(this.activity.lastFilePath, true);
			DebugLog.log("send message read", "finished");
			this.activity.sendHandlerMessage(5);
		} catch (Exception e) {
			DebugLog.log("send message read", "failed: " + e);
			this.activity.sendHandlerMessage(5);
		}
	}
}
