/*
 * Click handler for a filter menu item. It calls enterDeleteMode, sets filterType to 7 and passes
 * that value to dismissPopup.
 */
package com.belralin;

import android.view.View;

class FilterCategory7ClickListener implements android.view.View.OnClickListener {
	final HYFFileExploreGridList activity;

	FilterCategory7ClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		activity.enterDeleteMode();
		activity.filterType = 7;
		activity.dismissPopup(activity.filterType);
	}
}
