/*
 * Scroll listener for the list. When the scroll state becomes 0, which is idle, it saves the first
 * visible position and that child's top offset into Constant.ListScrollState. On every state
 * change it calls notifyDataSetChanged on fileAdapter.
 */
package com.belralin;

import android.view.View;
import android.widget.AbsListView;

import com.belralin.docviewer.Constant;

class ListScrollListener implements android.widget.AbsListView.OnScrollListener
{
	final HYFFileExploreGridList activity;

	ListScrollListener(HYFFileExploreGridList hyffileexplorelist)
	{
		activity = hyffileexplorelist;
	}

	public void onScroll(AbsListView abslistview, int i, int j, int k)
	{
	}

	public void onScrollStateChanged(AbsListView abslistview, int i)
	{
		if (i == 0)
		{
			Constant.ListScrollState[0] = activity.listView.getFirstVisiblePosition();
			View view = activity.listView.getChildAt(0);
			// With no visible child, for example an empty list, the offset is stored as 0.
			Constant.ListScrollState[1] = view != null ? view.getTop() : 0;
		}
		activity.fileAdapter.notifyDataSetChanged();
	}
}
