package com.belralin.excel;

import android.content.DialogInterface;

/*
 * Delete with left shift Cancel button handler
 */
class UnmergeCancelListener implements DialogInterface.OnClickListener {
	/**
	 * Nothing to roll back, because the cell delete only runs from the OK listener.
	 */
	final SheetEditor owner;

	UnmergeCancelListener(SheetEditor owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		/* User clicked Cancel */
	}
}
