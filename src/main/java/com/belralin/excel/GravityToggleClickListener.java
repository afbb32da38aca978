/*
 * Button handler that calls the activity's toggleGravity and then closes the popup window.
 */
package com.belralin.excel;

import android.view.View;

class GravityToggleClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	GravityToggleClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 设置换行并居中状态
		this.activity.toggleGravity();
		this.activity.popupWindow.dismiss();
	}
}
