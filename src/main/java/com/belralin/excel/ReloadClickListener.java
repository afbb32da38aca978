/*
 * Click handler that calls saveWorkbook with false, the same call ExcelDialogClickListener makes
 * for type 2.
 */
package com.belralin.excel;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	ReloadClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.saveWorkbook(false);
	}
}
