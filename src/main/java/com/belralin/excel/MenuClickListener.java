/*
 * Forwards every click to the activity's MenuonClick, passing the clicked view unchanged.
 */
package com.belralin.excel;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	MenuClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.MenuonClick(v);
	}
}
