/*
 * Scrolls the slide view by the offset that the layout listener computed, then shows the scroll
 * view and left menu; scrollBy is relative, so this assumes the scroll starts at 0.
 */
package com.belralin.everbox;

import android.view.View;

class ScrollToViewRunnable implements Runnable   //滑动任务
{
	final MenuOnGlobalLayoutListener listener;
	
	ScrollToViewRunnable(MenuOnGlobalLayoutListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run() 
	{
		listener.scrollView.mSideslipHorizontalScrollView.scrollBy(listener.scrollView.scrollToViewPos,0);
		listener.scrollView.mSideslipHorizontalScrollView.setVisibility(View.VISIBLE);
		listener.scrollView.leftMenu.setVisibility(View.VISIBLE);
	}
}
