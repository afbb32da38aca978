package com.belralin.excel;

import android.content.DialogInterface;

/**
 * Positive action of the save dialogs. Only types 2, 4 and 5 do anything.
 */
class ExcelDialogClickListener implements DialogInterface.OnClickListener {
	final ExcelEditActivity activity;
	private final int dialogType;

	ExcelDialogClickListener(ExcelEditActivity activity, int type) {
		this.activity = activity;
		dialogType = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (dialogType) {
		case 2:
			// Edit state is reset only when no save was requested.
			if (!activity.saveRequested) {
				activity.editState.reset();
			}
			ExcelEditActivity.saveWorkbookAs(activity, false);
			break;
		case 4:
			// Set before saving, so the flag is already true while saveWorkbookAs runs.
			activity.pendingReload = true;
			ExcelEditActivity.saveWorkbookAs(activity, true);
			break;
		case 5:
			ExcelEditActivity.saveWorkbookAs(activity, true);
			break;
		}
	}
}
