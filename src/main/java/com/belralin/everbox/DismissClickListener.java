/*
 * Dismisses its dialog on any button press, doing nothing else, while keeping a reference to the
 * ItemClickListener that built the dialog.
 */
package com.belralin.everbox;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final ItemClickListener outer;
	
	DismissClickListener(ItemClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
