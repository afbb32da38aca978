/*
 * Dialog button handler that clears intentPending, so ExcelConfirmClickListener type 2 then
 * finishes the activity instead of opening the pending intent.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ResetFlagClickListener implements DialogInterface.OnClickListener {
	final ExcelEditActivity activity;

	ResetFlagClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.intentPending = false;
	}
}
