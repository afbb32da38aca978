package com.belralin;

import android.view.View;

class ShareScreenshotListener implements View.OnClickListener {
	final ScreenShot screenShot;

	ShareScreenshotListener(ScreenShot screenshot2){
		screenShot = screenshot2;
	}

	@Override
	public void onClick(View view) {
		// Static flag, set before the dialog opens in mode 2, so every instance sees it.
		ScreenShot.screenShotEnabled = true;
		new SaveAsDialog(screenShot, 2, screenShot.callback, null, null).showDialog();
	}
}
