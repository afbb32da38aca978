/*
 * Button handler that calls the activity's alignRight and then closes the popup window.
 */
package com.belralin.excel;

import android.view.View;

class MenuActionThreeClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	MenuActionThreeClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 单元格格式中右对齐
		this.activity.alignRight();
		this.activity.popupWindow.dismiss();
	}
}
