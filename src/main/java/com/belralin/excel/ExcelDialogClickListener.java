/*
 * Dialog button handler keyed by the same type codes as ExcelConfirmClickListener; each handled
 * type ends in saveWorkbook, with false for type 2 and true for types 4 and 5, and other codes do
 * nothing.
 */
package com.belralin.excel;

import android.content.DialogInterface;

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
			if (!activity.intentPending) {
				// Without a pending intent the load state is marked closed before the save.
				activity.loadState.markClosed();
			}
			activity.saveWorkbook(false);
			break;
		case 4:
			// Type 4 also sets newDocument on the activity before saving.
			activity.newDocument = true;
			activity.saveWorkbook(true);
			break;
		case 5:
			activity.saveWorkbook(true);
			break;
		}
	}
}
