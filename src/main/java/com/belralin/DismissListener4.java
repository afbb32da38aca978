/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissListener4 implements DialogInterface.OnClickListener {
	DismissListener4(){}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
