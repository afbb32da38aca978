/*
 * Button click handler that only dismisses the Dialog it was given at construction.
 */
package com.belralin.print;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	private final Dialog okDlg;

	final PrintSetting owner;

	DialogCancelListener(PrintSetting printSetting, Dialog dialog) {
		owner = printSetting;
		okDlg = dialog;
	}

	public void onClick(View view) {
		okDlg.dismiss();
	}
}
