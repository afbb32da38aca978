/*
 * Click handler for a filter menu item. It calls enterDeleteMode, sets filterType to 12 and passes
 * that value to dismissPopup.
 */
package com.belralin;

import android.view.View;

class FilterCategory12ClickListener implements android.view.View.OnClickListener {
	final HYFFileExploreGridList activity;

	FilterCategory12ClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		activity.enterDeleteMode();
		activity.filterType = 12;
		activity.dismissPopup(activity.filterType);
	}
}
