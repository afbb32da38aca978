/*
 * Dialog button handler that closes the dialog, then finishes the ScreenShot activity it was built
 * with.
 */
package com.belralin;

import android.content.DialogInterface;

class CloseScreenshotListener implements DialogInterface.OnClickListener {
	final ScreenShot screenShot;

	CloseScreenshotListener(ScreenShot screenshot2){
		screenShot = screenshot2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		screenShot.finish();
	}
}
