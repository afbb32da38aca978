/*
 * Share button for ScreenShot: sets the static screenShotEnabled flag, then opens a type 2
 * SaveAsDialog reporting to the activity's callback.
 */
package com.belralin;

import android.view.View;

class ShareScreenshotListener implements View.OnClickListener {
	final ScreenShot screenShot;

	ShareScreenshotListener(ScreenShot screenShot){
		this.screenShot = screenShot;
	}

	@Override
	public void onClick(View view) {
		ScreenShot.screenShotEnabled = true;
		new SaveAsDialog(screenShot, 2, screenShot.callback, null, null).showDialog();
	}
}
