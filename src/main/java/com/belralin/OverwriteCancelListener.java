/*
 * Closes only the overwrite prompt; confirmSave already dismissed the Save As dialog, so no path
 * is reported.
 */
package com.belralin;

import android.content.DialogInterface;

class OverwriteCancelListener implements DialogInterface.OnClickListener {
	final SaveAsDialog owner;

	OverwriteCancelListener(SaveAsDialog saveasdialog) {
		super();
		owner = saveasdialog;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
