/*
 * Button handler that dismisses the dialog whose button was pressed, without touching the stored
 * ConvertDialog.
 */
package com.belralin;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {

	final ConvertDialog dialog;

	CancelClickListener2(ConvertDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int i) {

		dialog.dismiss();
	}
}
