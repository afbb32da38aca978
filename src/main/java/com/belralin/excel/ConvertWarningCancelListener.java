/*
 * Cancel button of the export warning: if the export is still running and a dialog is stored it is
 * shown again, this dialog is dismissed, and message 120 is posted so ExcelEditHandler builds a
 * fresh wait dialog.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ConvertWarningCancelListener implements DialogInterface.OnClickListener {
	final ConvertCancelListener cancelListener;

	ConvertWarningCancelListener(ConvertCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if ((cancelListener.handler.activity.sheetController.isExporting)
				&& (null != cancelListener.handler.convertDialog)) {
			cancelListener.handler.convertDialog.show();
		}
		dialog.dismiss();
		cancelListener.handler.activity.uiHandler.sendEmptyMessage(120);
	}
}
