package com.belralin;

import android.content.DialogInterface;

/**
 * Only closes the warning dialog. The screenshot activity stays open.
 */
class ScreenShotWarnDismissListener implements DialogInterface.OnClickListener {

	final ScreenShot screenShot;

	ScreenShotWarnDismissListener(ScreenShot screenshot2){
		screenShot = screenshot2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	
}
