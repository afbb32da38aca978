/*
 * Button handler that only closes its dialog: a click dismisses it and changes nothing else.
 */
package com.belralin.network;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final FTPActivity owner;

	DismissClickListener(FTPActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
