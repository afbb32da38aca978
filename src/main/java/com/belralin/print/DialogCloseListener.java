/*
 * Button click handler whose single action is dismissing the Dialog handed to its constructor.
 */
package com.belralin.print;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {

	private final Dialog noPrinterDlg;

	final PrintSetting owner;

	DialogCloseListener(PrintSetting printSetting, Dialog dialog) {
		owner = printSetting;
		noPrinterDlg = dialog;
	}

	public void onClick(View view) {
		noPrinterDlg.dismiss();
	}
}
