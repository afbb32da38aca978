/*
 * Focus listener that sets the shared focusToggle to true whenever its view gains focus; losing
 * focus changes nothing.
 */
package com.belralin;

import android.view.View;

class FlagOnFocusListener implements android.view.View.OnFocusChangeListener {
	final HYFFileExploreGridList activity;

	FlagOnFocusListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onFocusChange(View view, boolean flag) {
		if (flag)
			activity.focusToggle = true;
	}
}
