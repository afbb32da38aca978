/*
 * Callback given the picked menu item and the MenuDialog showing it.
 */
package com.belralin;

import android.view.MenuItem;

public abstract interface OnMenuSelectListener {

	/**
	 * 处理菜单选择
	 */
	public abstract void select(MenuItem item, MenuDialog dialog);
}
