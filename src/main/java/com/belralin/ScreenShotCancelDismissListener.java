/*
 * Cancel handler holding a ScreenShot; clicking only dismisses the dialog and leaves the activity
 * running.
 */
package com.belralin;

import android.content.DialogInterface;

class ScreenShotCancelDismissListener implements DialogInterface.OnClickListener {
	final ScreenShot screenShot;

	ScreenShotCancelDismissListener(ScreenShot screenShot){
		this.screenShot = screenShot;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
