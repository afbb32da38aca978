package com.belralin.excel;

import android.view.View;

/**
 * Opens the sort dialog for the current sheet and closes the menu popup.
 */
class SortListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	SortListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showSortDialog();
		activity.popupWindow.dismiss();
	}
}
