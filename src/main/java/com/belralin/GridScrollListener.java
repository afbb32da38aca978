/*
 * Scroll listener for the grid. When the scroll state becomes 0, which is idle, it saves the first
 * visible position and that child's top offset into Constant.GridScrollState. On every state
 * change it calls notifyDataSetChanged on fileAdapter.
 */
package com.belralin;

import android.view.View;
import android.widget.AbsListView;

import com.belralin.docviewer.Constant;

class GridScrollListener implements android.widget.AbsListView.OnScrollListener {

	final HYFFileExploreGridList activity;

	GridScrollListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onScroll(AbsListView abslistview, int i, int j, int k) {
	}

	public void onScrollStateChanged(AbsListView abslistview, int i) {
		if (i == 0) {
			Constant.GridScrollState[0] = activity.gridView.getFirstVisiblePosition();
			View view = activity.gridView.getChildAt(0);
			// With no visible child, for example an empty grid, the offset is stored as 0.
			Constant.GridScrollState[1] = view != null ? view.getTop() : 0;
		}
		activity.fileAdapter.notifyDataSetChanged();
	}
}
