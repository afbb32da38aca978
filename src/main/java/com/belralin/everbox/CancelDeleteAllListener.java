/*
 * Dismisses its dialog on any button press, doing nothing else, while keeping a reference to the
 * DeleteAllClickListener that created it.
 */
package com.belralin.everbox;

import android.content.DialogInterface;

class CancelDeleteAllListener implements DialogInterface.OnClickListener {
	final DeleteAllClickListener outer;
	
	CancelDeleteAllListener(DeleteAllClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
