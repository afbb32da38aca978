/*
 * Waits for the slide menu's first layout pass and then rebuilds its row of children at sizes that
 * SizeCallBack computes from the scroll view's measured width and height. It unregisters itself
 * first, so it runs once per registration, and reSize registers it again. Afterward it posts
 * ScrollToViewRunnable and sends message 7 to the given handler.
 */
package com.belralin.everbox;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * <pre>
 * 	description: 尺寸变化监听器<br>
 */
public class MenuOnGlobalLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final SideslipHorizontalScrollView scrollView;
	/* 侧滑菜单视图父控件 */
	private ViewGroup parent;
	/* 侧滑菜单视图 */
	private View[] children;
	
	private SizeCallBack sizeCallBack;
	
	private Handler mhandler;
	
	/**
	 * <pre>
	 * 	description: 尺寸变化监听器构造函数<br>
	 * @param scrollView 侧滑滚动视图对象
	 * @param parent 父控件视图
	 * @param children 子控件视图
	 * @param sizeCallBack 尺寸回调函数
	 * @param handler Handler对象
	 */
	public MenuOnGlobalLayoutListener(SideslipHorizontalScrollView scrollView,ViewGroup parent,View[] children,SizeCallBack sizeCallBack,Handler handler)
	{
		this.scrollView = scrollView;
		this.parent = parent;
		this.children = children;
		this.sizeCallBack = sizeCallBack;
		this.mhandler = handler;
	}
	
	/**
	 * <pre>
	 * 	description: 尺寸监听函数<br>
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() 
	{
		// Removing itself first stops the addView calls below, which trigger new layouts, from
		// re-entering this method.
		scrollView.mSideslipHorizontalScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		sizeCallBack.onGlobalLayout();
		// This drops the children that initViews appended, assuming they are the parent's first
		// children, so they can be added again with explicit sizes.
		parent.removeViewsInLayout(0, children.length);
		int w = scrollView.mSideslipHorizontalScrollView.getMeasuredWidth();
		int h = scrollView.mSideslipHorizontalScrollView.getMeasuredHeight();
		int[] dimensions = new int[2];
		scrollView.scrollToViewPos = 0;
		for (int i = 0; i < children.length; i++) 
		{
			sizeCallBack.getViewSize(i, w, h, dimensions);
			children[i].setVisibility(View.VISIBLE);
			parent.addView(children[i], dimensions[0], dimensions[1]);
			// Only the first child's width counts toward the start offset. For example, a 400-px
			// first child makes scrollToViewPos 400, so that child starts scrolled off screen.
			if(i==0)
			{
				scrollView.scrollToViewPos+=dimensions[0];
			}
		}
		// Posting delays the scroll until after this layout pass has finished, when the new sizes
		// are in place.
		new Handler().post(new ScrollToViewRunnable(this));
		mhandler.sendEmptyMessage(7);
	}

}
