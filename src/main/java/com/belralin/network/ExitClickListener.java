/*
 * Closes the dialog and then finishes the owning activity, so choosing this button leaves the
 * screen.
 */
package com.belralin.network;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final FTPActivity owner;

	ExitClickListener(FTPActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		owner.finish();
	}
}
