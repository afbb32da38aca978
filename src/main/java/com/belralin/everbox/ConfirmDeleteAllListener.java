/*
 * On click, starts a DeleteAllThread that carries this listener, so the deletion runs off the UI
 * thread and reaches the activity through outer.
 */
package com.belralin.everbox;

import android.content.DialogInterface;

class ConfirmDeleteAllListener implements DialogInterface.OnClickListener {
	final DeleteAllClickListener outer;
	
	ConfirmDeleteAllListener(DeleteAllClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DeleteAllThread thread = new DeleteAllThread(this);
		thread.start();
	}
}
