/*
 * Closes the Save As dialog on Cancel without calling its path listener.
 */
package com.belralin;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
	final SaveAsDialog owner;

	CancelClickListener(SaveAsDialog saveasdialog) {
		super();
		owner = saveasdialog;

	}

	public void onClick(View view) {
		owner.dialog.dismiss();
	}
}
