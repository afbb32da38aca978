/*
 * Button click handler that closes the Dialog supplied at construction and does nothing else.
 */
package com.belralin.print;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	private final Dialog dialog;

	final PrintSetting owner;

	DialogDismissListener(PrintSetting printSetting, Dialog dialog1) {
		owner = printSetting;
		dialog = dialog1;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
