/*
 * OK button of the export warning: records the cancel request in the sheet controller's
 * isCancelled flag and closes the dialog.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ConvertWarningOkListener implements DialogInterface.OnClickListener {
	final ConvertCancelListener cancelListener;

	ConvertWarningOkListener(ConvertCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		cancelListener.handler.activity.sheetController.isCancelled = true;
		dialog.dismiss();
	}
}
