/*
 * Click handler for a filter menu item. It calls enterDeleteMode, sets filterType to 0 and passes
 * that value to dismissPopup.
 */
package com.belralin;

import android.view.View;

class FilterCategory0ClickListener implements android.view.View.OnClickListener {
	final HYFFileExploreGridList activity;

	FilterCategory0ClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		activity.enterDeleteMode();
		activity.filterType = 0;
		activity.dismissPopup(activity.filterType);
	}
}
