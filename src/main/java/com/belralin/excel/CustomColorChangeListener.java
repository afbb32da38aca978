/*
 * Relays a colour picked in the custom picker to the activity's colorChanged through the owning
 * click listener, then closes the popup window.
 */
package com.belralin.excel;

import com.belralin.ColorChangeListener;

class CustomColorChangeListener implements ColorChangeListener {
	final CustomColorClickListener owner;

	CustomColorChangeListener(CustomColorClickListener customColorClickListener) {
		this.owner = customColorClickListener;
	}

	public void colorChanged(int color) {
		// 调用颜色改变方法
		this.owner.activity.colorChanged(color);
		// 销毁自定义色盘
		this.owner.activity.popupWindow.dismiss();
	}
}
