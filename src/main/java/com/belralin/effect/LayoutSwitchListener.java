/*
 * Click handler that swaps two layouts, making the one to hide GONE and the one to show VISIBLE.
 */
package com.belralin.effect;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 布局切换监听器
 */
class LayoutSwitchListener implements View.OnClickListener{

	private final LinearLayout hideLayout;
	private final LinearLayout showLayout;

	/** 动画View*/
	final AnimView animView;
	
	/**
	 * @param hideLayout 隐藏的布局
	 * @param showLayout 显示的布局
	 */
	LayoutSwitchListener(AnimView view ,LinearLayout hideLayout,LinearLayout showLayout) {
		animView = view;
		this.hideLayout = hideLayout;
		this.showLayout = showLayout;
	}
	@Override
	public void onClick(View v) {
		// GONE rather than INVISIBLE, so the hidden layout gives up its space in the parent.
		hideLayout.setVisibility(View.GONE);
		showLayout.setVisibility(View.VISIBLE);
	}

}
