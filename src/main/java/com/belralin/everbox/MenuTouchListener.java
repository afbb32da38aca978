package com.belralin.everbox;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener 
{
	/* 保持对外部类对象的引用 */
	final MainActivity mainActivity;
	
	/**
	 * fields: <br>
	 * mainActivity: 传入的外部类对象<br>
	 */
	MenuTouchListener(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
	
	/**
	 * <pre>
	 * 	description: 侧滑菜单打开时外部触屏事件监听器响应函数，触屏即关闭菜单<br>
	 * @param v 控件
	 * @param event MotionEvent对象，触屏事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While the menu is open, any touch closes it and is consumed. Returning false otherwise
		// lets the view handle the touch normally.
		boolean result = false;
		if (SideslipHorizontalScrollView.menuPop) {
			mainActivity.mSideslipHorizontalScrollView.closeMenu();
			result = true;
		}
		return result;
	}
}
