/*
 * Closes the insufficient-space notice shown by the save button, and does nothing else, so the
 * Save As dialog stays open.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final SaveClickListener owner;

	DismissListener(SaveClickListener saveclicklistener) {
		super();
		owner = saveclicklistener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
