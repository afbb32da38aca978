/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final ExcelEditActivity activity;

	DismissClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
