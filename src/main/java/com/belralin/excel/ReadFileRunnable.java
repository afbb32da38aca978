/*
 * Background reader: waits while the activity copies the input stream, reads the workbook at
 * currentFilePath, then sends message 5.
 */
package com.belralin.excel;

import com.belralin.DebugLog;
import com.belralin.docviewer.Constant;

class ReadFileRunnable implements java.lang.Runnable {
	final ExcelEditActivity activity;

	ReadFileRunnable(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void run() {
		int tempInt = 0;
		try {
			// Polls every 100 ms; the loop ends only once isCopyingStream is cleared.
			while (activity.isCopyingStream) {
				Thread.sleep(100);
			}
			tempInt = activity.readWorkbook(activity.currentFilePath);
			// A result of 20 leaves isOpenCompleted unset.
			if (20 != tempInt) {
				Constant.isOpenCompleted = true;
			}
			activity.sendHandlerMessage(5);
			DebugLog.log("send message read","finished");

		} catch (Exception e) {
			// Any exception, including an interrupted sleep, is only logged, and message 5 is then
			// not sent.
			DebugLog.log("read file ","erro error !!!!");
		}
	}
}
