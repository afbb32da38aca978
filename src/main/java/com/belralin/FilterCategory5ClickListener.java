/*
 * Click handler for a filter menu item. It calls enterDeleteMode, sets filterType to 5 and calls
 * dismissPopup with 5.
 */
package com.belralin;

import android.view.View;

class FilterCategory5ClickListener implements android.view.View.OnClickListener {
	final HYFFileExploreGridList activity;

	FilterCategory5ClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		activity.enterDeleteMode();
		activity.filterType = 5;
		activity.dismissPopup(5);
	}
}
