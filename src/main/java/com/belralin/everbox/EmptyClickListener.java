/*
 * View click listener whose onClick body is empty; the activity reference is only stored.
 */
package com.belralin.everbox;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	EmptyClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}
}
