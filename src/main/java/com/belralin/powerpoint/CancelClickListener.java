/*
 * Negative-button handler that only hides the soft keyboard and dismisses the dialog; the callback
 * is not called and lastPath is left unchanged.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final FileNameDialog dialog;

	CancelClickListener(FileNameDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public void onClick(DialogInterface dialog2, int which) {

		dialog.hideKeyboard();
		dialog.dialog.dismiss();

	}

}
