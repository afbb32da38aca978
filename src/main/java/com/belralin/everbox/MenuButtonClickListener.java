package com.belralin.everbox;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener 
{
	/* 保持对外部类对象的引用 */
	final MainActivity mainActivity;
	
	/**
	 * fields: <br>
	 * mainActivity: 传入的外部类对象<br>
	 */
	MenuButtonClickListener(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
	
	/**
	 * <pre>
	 * 	description: 侧滑菜单按钮点击事件监听器响应函数<br>
	 * 	view: 控件
	 */
	@Override
	public void onClick(View view) {
		// Toggles the side menu: it opens when closed and closes when open.
		mainActivity.mSideslipHorizontalScrollView.setClickMenuBtn();
	}
}
