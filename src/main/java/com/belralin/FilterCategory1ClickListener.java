/*
 * Click handler for a filter menu item. It calls enterDeleteMode, sets filterType to 1 and calls
 * dismissPopup with 1.
 */
package com.belralin;

import android.view.View;

class FilterCategory1ClickListener implements android.view.View.OnClickListener {
	final HYFFileExploreGridList activity;

	FilterCategory1ClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		activity.enterDeleteMode();
		activity.filterType = 1;
		activity.dismissPopup(1);
	}
}
