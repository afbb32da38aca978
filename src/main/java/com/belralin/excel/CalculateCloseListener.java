package com.belralin.excel;

import android.view.View;

/**
 * Close button of the calculate toolbar: hides it and brings back the normal toolbars.
 */
class CalculateCloseListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	CalculateCloseListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.toolbarController.resetToolbars();
	}
}
