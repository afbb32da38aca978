package com.belralin;

import android.content.DialogInterface;

/**
 * Cancel only closes the dialog. The screenshot activity stays open.
 */
class ScreenShotCancelDismissListener implements DialogInterface.OnClickListener {
	final ScreenShot screenShot;

	ScreenShotCancelDismissListener(ScreenShot screenshot2){
		screenShot = screenshot2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
