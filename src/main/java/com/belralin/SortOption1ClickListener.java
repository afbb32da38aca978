/*
 * Click handler for a sort menu item. It calls enterDeleteMode, sets sortIndex to 1, then calls
 * dismissPopup with the unchanged filterType.
 */
package com.belralin;

import android.view.View;

class SortOption1ClickListener implements android.view.View.OnClickListener {
	final HYFFileExploreGridList activity;

	SortOption1ClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		activity.enterDeleteMode();
		activity.sortIndex = 1;
		activity.dismissPopup(activity.filterType);
	}
}
