/*
 * Menu click handler that applies int option 1, marks the sheet as modified and dismisses the
 * popup window.
 */
package com.belralin.excel;

import android.view.View;

class MenuActionOneListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	MenuActionOneListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.applyIntOption(1);
		activity.sheetController.modified = true;
		activity.popupWindow.dismiss();
	}
}
