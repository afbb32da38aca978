/*
 * Clicking the button just dismisses its dialog; the activity passed to the constructor is not
 * read.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class DismissErrorListener implements DialogInterface.OnClickListener {
	final PPTActivity activity;
	DismissErrorListener(PPTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
