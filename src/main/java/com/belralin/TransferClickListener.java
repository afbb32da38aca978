/*
 * Passes the current screenshot to the transfer screen: the bitmap goes into the static
 * Constants.send_bmp and TransferMain.transferFlag is set to 1, both before TransferMain is
 * started.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;

import com.belralin.transfer.Constants;
import com.belralin.transfer.TransferMain;

class TransferClickListener implements View.OnClickListener {
	final ScreenShot screenShot;

	TransferClickListener(ScreenShot screenShot){
		this.screenShot = screenShot;
	}

	@Override
	public void onClick(View v) {
		Constants.send_bmp = screenShot.screenBitmap;
		TransferMain.transferFlag = 1;
		Intent intent = new Intent(screenShot,TransferMain.class);
		screenShot.startActivity(intent);
	}
}
