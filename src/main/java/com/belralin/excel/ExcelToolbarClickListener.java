/*
 * Runs replace-all through the find/replace helper; only when it reports success is the sheet
 * marked modified and message 22 shown, and the bar is hidden in both cases.
 */
package com.belralin.excel;

import android.view.View;

class ExcelToolbarClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	ExcelToolbarClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.findReplaceHelper.replaceAll()) {
			activity.sheetController.modified = true;
			activity.showMessageById(22);
		}
		activity.hideFindReplaceBar();
	}
}
