/*
 * Focus listener that sets the shared focusToggle to false whenever its view gains focus; losing
 * focus changes nothing.
 */
package com.belralin;

import android.view.View;

class FlagOffFocusListener implements android.view.View.OnFocusChangeListener {
	final HYFFileExploreGridList activity;

	FlagOffFocusListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onFocusChange(View view, boolean flag) {
		if (flag)
			activity.focusToggle = false;
	}
}
