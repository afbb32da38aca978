/*
 * Click handler for a filter menu item. It calls enterDeleteMode, sets filterType to 2 and passes
 * that value to dismissPopup.
 */
package com.belralin;

import android.view.View;

class FilterCategory2ClickListener implements android.view.View.OnClickListener {
	final HYFFileExploreGridList activity;

	FilterCategory2ClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		activity.enterDeleteMode();
		activity.filterType = 2;
		activity.dismissPopup(activity.filterType);
	}
}
