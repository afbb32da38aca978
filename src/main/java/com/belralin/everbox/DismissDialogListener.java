/*
 * Dismisses its dialog on any button press, doing nothing else, while keeping a reference to the
 * MainActivity that owns the dialog.
 */
package com.belralin.everbox;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	DismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
