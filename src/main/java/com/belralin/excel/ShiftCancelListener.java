package com.belralin.excel;

import android.content.DialogInterface;

/*
 * Delete with up shift Cancel button handler
 */
class ShiftCancelListener implements DialogInterface.OnClickListener {
	/**
	 * Nothing to roll back, because the shift only runs from ShiftUpConfirmListener.
	 */
	final SheetEditor owner;

	ShiftCancelListener(SheetEditor owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		/* User clicked Cancel */
	}
}
