/*
 * Dialog listener whose onClick does nothing; it only keeps a reference to the activity.
 */
package com.belralin.everbox;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	NoOpClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing.
	}
}
