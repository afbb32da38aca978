/*
 * Click handler for a filter menu item. It calls enterDeleteMode, sets filterType to 6 and passes
 * that value to dismissPopup.
 */
package com.belralin;

import android.view.View;

class FilterCategory6ClickListener implements android.view.View.OnClickListener {
	final HYFFileExploreGridList activity;

	FilterCategory6ClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		activity.enterDeleteMode();
		activity.filterType = 6;
		activity.dismissPopup(activity.filterType);
	}
}
