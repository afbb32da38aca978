/*
 * Handles the Cancel button of FontSizeDialog: it resets the dialog's FontSizeInput, then
 * dismisses the dialog.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class FontSizeCancelListener implements DialogInterface.OnClickListener {
	final FontSizeDialog owner;

	FontSizeCancelListener(FontSizeDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.input.reset();
		dialog.dismiss();
	}
}
