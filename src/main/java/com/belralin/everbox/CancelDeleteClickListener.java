/*
 * Dismisses its dialog on any button press, doing nothing else, while keeping a reference to the
 * ItemActionClickListener that built the delete confirmation.
 */
package com.belralin.everbox;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener {
	final ItemActionClickListener outer;
	
	CancelDeleteClickListener(ItemActionClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
