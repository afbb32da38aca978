/*
 * Click handler for a filter menu item. It calls enterDeleteMode, sets filterType to 4 and passes
 * that value to dismissPopup.
 */
package com.belralin;

import android.view.View;

class FilterCategory4ClickListener implements android.view.View.OnClickListener {
	final HYFFileExploreGridList activity;

	FilterCategory4ClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		activity.enterDeleteMode();
		activity.filterType = 4;
		activity.dismissPopup(activity.filterType);
	}
}
