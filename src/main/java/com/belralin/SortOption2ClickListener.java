/*
 * Click handler for a sort menu item. It calls enterDeleteMode, sets sortIndex to 2, then calls
 * dismissPopup with the unchanged filterType.
 */
package com.belralin;

import android.view.View;

class SortOption2ClickListener implements android.view.View.OnClickListener {
	final HYFFileExploreGridList activity;

	SortOption2ClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		activity.enterDeleteMode();
		activity.sortIndex = 2;
		activity.dismissPopup(activity.filterType);
	}
}
