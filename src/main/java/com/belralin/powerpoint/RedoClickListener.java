/*
 * On click it tries to shorten line spacing; when that returns false the rise button is
 * highlighted, and the shorten button is reset to normal either way.
 */
package com.belralin.powerpoint;

import android.view.View;

class RedoClickListener implements View.OnClickListener {
	final PPTActivity activity;
	
	RedoClickListener(PPTActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!activity.shortenLineSpacing()) {
			activity.lineSpaceBar.showRiseHighlight();
			activity.lineSpaceBar.showShortenNormal();
		} else {
			activity.lineSpaceBar.showShortenNormal();
		}
	}

}
