/*
 * OK button of the memory warning from ExcelEditHandler message 20: closes the open progress if
 * one exists and switches to sheet 0, as message 8 does.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class MemoryWarningOkListener implements DialogInterface.OnClickListener {
	final ExcelEditHandler handler;

	MemoryWarningOkListener(ExcelEditHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (null != handler.activity.openProgress) {
			handler.activity.openProgress.dismissDialog();
		}
		handler.activity.sheetController.switchSheet(0);
	}
}
