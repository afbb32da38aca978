/*
 * OK-button listener for RegisterResultHandler2's mail-failure dialog; it keeps the handler but
 * takes no action when clicked.
 */
package com.belralin;

import android.content.DialogInterface;

class FailDialogListener implements DialogInterface.OnClickListener {

	final RegisterResultHandler2 handler;
	FailDialogListener(RegisterResultHandler2 registerResultHandler2) {
		handler = registerResultHandler2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}

}
