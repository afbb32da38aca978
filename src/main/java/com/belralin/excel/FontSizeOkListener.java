/*
 * Handles the OK button: passes the typed text to FontSizeInput, reopens the dialog in error mode
 * with that text on rejection, then dismisses this one.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class FontSizeOkListener implements DialogInterface.OnClickListener {
	final FontSizeDialog owner;

	FontSizeOkListener(FontSizeDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!owner.input.setFontSizeText(owner.editText.getText().toString()))
			owner.showDialog(1, owner.editText.getText().toString());
		dialog.dismiss();
	}
}
