/*
 * Dialog button handler tied to one ScreenShot activity; the dialog closes on both outcomes of the
 * save, and a null result from saveBitmap leaves the activity open with no message.
 */
package com.belralin;

import android.content.DialogInterface;

import com.belralin.docviewer.MResource;

class SaveConfirmListener2 implements DialogInterface.OnClickListener {

	final ScreenShot screenShot;

	SaveConfirmListener2(ScreenShot screenShot){
		this.screenShot = screenShot;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Saves through saveBitmap; once written, reports success and closes the screenshot activity.
		if (screenShot.saveBitmap(screenShot) == null) {
			dialog.dismiss();
			return;
		}
		dialog.dismiss();
		ToastHelper.getInstance(screenShot).showRes(MResource.getIdByName(screenShot.context, "string", "save_successed"));
		screenShot.finish();
	}
}
