/*
 * Cancel-button handler for the zoom dialog that takes no action, so the zoom scale stays as it
 * was.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class ZoomCancelListener implements DialogInterface.OnClickListener {
	final ZoomDialog owner;

	ZoomCancelListener(ZoomDialog zoomDialog) {
		owner = zoomDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}
}
