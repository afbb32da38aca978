/*
 * Button handler that only closes its dialog: a click dismisses the dialog and leaves the owning
 * activity as it is.
 */
package com.belralin.network;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final FTPActivity owner;

	CancelClickListener(FTPActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
