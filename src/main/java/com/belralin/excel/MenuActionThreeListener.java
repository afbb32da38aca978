/*
 * Menu click handler that applies int option 3, marks the sheet as modified and dismisses the
 * popup window.
 */
package com.belralin.excel;

import android.view.View;

class MenuActionThreeListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	MenuActionThreeListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.applyIntOption(3);
		activity.sheetController.modified = true;

		activity.popupWindow.dismiss();
	}
}
