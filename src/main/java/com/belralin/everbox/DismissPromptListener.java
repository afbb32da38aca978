/*
 * Dismisses its dialog on any button press, doing nothing else, while keeping a reference to the
 * MainActivity that owns the prompt.
 */
package com.belralin.everbox;

import android.content.DialogInterface;

class DismissPromptListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	DismissPromptListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
