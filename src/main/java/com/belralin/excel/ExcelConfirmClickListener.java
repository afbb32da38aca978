/*
 * Dialog button handler whose action follows the type code given at construction: type 2 leaves
 * the screen, type 4 calls openNewExcel, type 5 calls closeOrConfirm, and any other code does
 * nothing.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelConfirmClickListener implements DialogInterface.OnClickListener {
	final ExcelEditActivity activity;
	private final int dialogType;

	ExcelConfirmClickListener(ExcelEditActivity activity, int type) {
		this.activity = activity;
		dialogType = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (dialogType) {
		default:
			break;
		case 2:
			// intentPending decides whether leaving means finishing the activity or moving on to
			// the pending intent.
			if (!activity.intentPending) {
				activity.finish();
			} else {
				activity.openPendingIntent();
			}
			break;
		case 4:
			activity.openNewExcel();
			break;
		case 5:
			activity.closeOrConfirm();
			break;
		}
	}
}
