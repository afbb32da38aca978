/*
 * Button handler that calls the activity's alignJustify and then closes the popup window.
 */
package com.belralin.excel;

import android.view.View;

class MenuActionFourClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	MenuActionFourClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 单元格格式中填充对齐
		this.activity.alignJustify();
		this.activity.popupWindow.dismiss();
	}
}
