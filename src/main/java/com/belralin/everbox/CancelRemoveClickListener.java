/*
 * Dismisses its dialog on any button press, doing nothing else, while keeping a reference to the
 * ItemActionClickListener that built the remove confirmation.
 */
package com.belralin.everbox;

import android.content.DialogInterface;

class CancelRemoveClickListener implements DialogInterface.OnClickListener {
	final ItemActionClickListener outer;
	
	CancelRemoveClickListener(ItemActionClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
