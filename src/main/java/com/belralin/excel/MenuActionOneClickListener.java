/*
 * Button handler that calls the activity's alignLeft and then closes the popup window.
 */
package com.belralin.excel;

import android.view.View;

class MenuActionOneClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	MenuActionOneClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 单元格格式中左对齐
		this.activity.alignLeft();
		this.activity.popupWindow.dismiss();
	}
}
