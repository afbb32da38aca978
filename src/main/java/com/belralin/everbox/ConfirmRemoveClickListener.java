package com.belralin.everbox;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * On click, starts a RemoveThread with the selection list given at construction, so the removal
 * runs off the UI thread. The thread gets the same list reference, not a copy.
 */
class ConfirmRemoveClickListener implements DialogInterface.OnClickListener {
	final ItemActionClickListener outer;

	private final ArrayList selectFiles;
	
	ConfirmRemoveClickListener(ItemActionClickListener outer, ArrayList selectFiles) {
		this.outer = outer;
		this.selectFiles = selectFiles;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	   	RemoveThread thread = new RemoveThread(this, this.selectFiles);
		thread.start();
	}
}
