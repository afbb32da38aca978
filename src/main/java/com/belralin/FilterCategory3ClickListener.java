/*
 * Click handler for a filter menu item. It calls enterDeleteMode, sets filterType to 3 and passes
 * that value to dismissPopup.
 */
package com.belralin;

import android.view.View;

class FilterCategory3ClickListener implements android.view.View.OnClickListener {
	final HYFFileExploreGridList activity;

	FilterCategory3ClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		activity.enterDeleteMode();
		activity.filterType = 3;
		activity.dismissPopup(activity.filterType);
	}
}
