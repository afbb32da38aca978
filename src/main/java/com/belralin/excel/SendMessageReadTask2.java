package com.belralin.excel;

import com.belralin.DebugLog;

/**
 * Writes the workbook to lastFilePath, then posts message 5.
 */
class SendMessageReadTask2 implements Runnable {
	final ExcelEditActivity activity;

	SendMessageReadTask2(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Any exception skips message 5 silently.
		try {
			this.activity.writeWorkbook(this.activity.lastFilePath, true);
			DebugLog.log("send message read", "finished");
			this.activity.sendHandlerMessage(5);
		} catch (Exception e) {
		}
	}
}
