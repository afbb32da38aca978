/*
 * Dismisses the goto-cell dialog when its cancel button is clicked, leaving the sheet selection
 * unchanged.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class GotoCancelListener implements DialogInterface.OnClickListener {
    final GotoCellDialog gotoDialog;

	GotoCancelListener(GotoCellDialog gotoDialog) {
		this.gotoDialog = gotoDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
