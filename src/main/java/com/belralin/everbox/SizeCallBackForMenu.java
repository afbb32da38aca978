package com.belralin.everbox;

import android.view.View;

/**
 * Sizes the side menu's children for SideslipHorizontalScrollView: each fills the scroll view,
 * but the menu (index 0) leaves the width of the menu button free, so the button stays in view
 * while the menu is open.
 */
class SizeCallBackForMenu implements SizeCallBack
{
	/* 侧滑菜单控制按钮 */
	private final View menuBtn;

	private int btnWidth;

	SizeCallBackForMenu(View menuBtn)
	{
		this.menuBtn = menuBtn;
	}

	@Override
	public void onGlobalLayout()
	{
		btnWidth = menuBtn.getMeasuredWidth();
	}

	@Override
	public void getViewSize(int idx, int width, int height, int[] dimensions)
	{
		dimensions[0] = width;
		dimensions[1] = height;
		if (idx == 0)
		{
			dimensions[0] = width - btnWidth;
		}
	}
}
