/*
 * Gives a dialog button a listener that does nothing on click; the stored activity is not read.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class NoOpCancelListener implements DialogInterface.OnClickListener {
	final PPTActivity activity;
	NoOpCancelListener(PPTActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
};
