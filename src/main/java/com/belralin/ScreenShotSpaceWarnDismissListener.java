/*
 * OK button for the low-space notice raised by SaveSpaceCheckListener; it closes that notice and
 * does nothing else.
 */
package com.belralin;

import android.content.DialogInterface;

class ScreenShotSpaceWarnDismissListener implements DialogInterface.OnClickListener {
	final SaveSpaceCheckListener check;

	ScreenShotSpaceWarnDismissListener(SaveSpaceCheckListener savespacecheck){
		check = savespacecheck;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
