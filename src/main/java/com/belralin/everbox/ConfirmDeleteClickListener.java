package com.belralin.everbox;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * On click, starts a DeleteThread with the selection list given at construction, so the deletion
 * runs off the UI thread. The thread gets the same list reference, not a copy.
 */
class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
	final ItemActionClickListener outer;

	private final ArrayList selectFiles;
	
	ConfirmDeleteClickListener(ItemActionClickListener outer, ArrayList selectFiles) {
		this.outer = outer;
		this.selectFiles = selectFiles;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	   	DeleteThread thread = new DeleteThread(this, this.selectFiles);
		thread.start();
	}
}
