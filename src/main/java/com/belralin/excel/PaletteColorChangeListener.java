/*
 * Palette callback that hands the picked colour to the activity's colorChanged and then closes the
 * popup window.
 */
package com.belralin.excel;

class PaletteColorChangeListener implements com.belralin.ColorChangeListener {
	final ExcelEditActivity activity;

	PaletteColorChangeListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void colorChanged(int color) {
		// 调用颜色改变方法
		this.activity.colorChanged(color);
		this.activity.popupWindow.dismiss();
	}
}
