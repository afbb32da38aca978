/*
 * Closes the dialog that received the click and does nothing else; the activity field is not read.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class DismissInfoListener implements DialogInterface.OnClickListener {
	final PPTActivity activity;
	DismissInfoListener(PPTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
