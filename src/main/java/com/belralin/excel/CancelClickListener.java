/*
 * Cancels the cell format dialog: a click hands the dialog's own launch intent back with
 * RESULT_CANCELED and finishes the dialog.
 */
package com.belralin.excel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final cellFormatDlg dialog;

	CancelClickListener(cellFormatDlg dialogl) {
		dialog = dialogl;
	}

	@Override
	public void onClick(View v) {
		Intent mIntent = dialog.getIntent();
		dialog.setResult(Activity.RESULT_CANCELED, mIntent);
		dialog.finish();
	}
}
