/*
 * Dialog button handler built with a ScreenShot; pressing it dismisses the dialog and does nothing
 * else.
 */
package com.belralin;

import android.content.DialogInterface;

class ScreenShotWarnDismissListener implements DialogInterface.OnClickListener {

	final ScreenShot screenShot;

	ScreenShotWarnDismissListener(ScreenShot screenShot){
		this.screenShot = screenShot;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	
}
