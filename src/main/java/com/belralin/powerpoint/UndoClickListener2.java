/*
 * On click it tries to increase line spacing; when that returns false the shorten button is
 * highlighted, and the rise button is reset to normal either way.
 */
package com.belralin.powerpoint;

import android.view.View;

class UndoClickListener2 implements View.OnClickListener {
	final PPTActivity activity;
	
	UndoClickListener2(PPTActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!activity.increaseLineSpacing()) {
			activity.lineSpaceBar.showShortenHighlight();
			activity.lineSpaceBar.showRiseNormal();
		} else {
			activity.lineSpaceBar.showRiseNormal();
		}
	}

}
