/*
 * Smoothly scrolls to the stored menuWidth target, where 0 shows the menu, after slideMenu posts
 * it.
 */
package com.belralin.everbox;

class SlideMenuRunnable implements Runnable   //滑动任务
{
	final SideslipHorizontalScrollView scrollView;
	
	SlideMenuRunnable(SideslipHorizontalScrollView scrollView)
	{
		this.scrollView = scrollView;
	}
	
	@Override
	public void run() 
	{
		scrollView.mSideslipHorizontalScrollView.smoothScrollTo(scrollView.menuWidth,0);
	}
}
