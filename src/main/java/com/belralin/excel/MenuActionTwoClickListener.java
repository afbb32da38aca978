/*
 * Button handler that calls the activity's alignCenter and then closes the popup window.
 */
package com.belralin.excel;

import android.view.View;

class MenuActionTwoClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	MenuActionTwoClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 单元格格式中局中对齐
		this.activity.alignCenter();
		this.activity.popupWindow.dismiss();
	}
}
