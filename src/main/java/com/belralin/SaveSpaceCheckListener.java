/*
 * Click handler that runs the same free-space check as the screenshot save button, but with no
 * busy test, and opens ScreenShot's confirm dialog with type 2 instead of 1.
 */
package com.belralin;

import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;

class SaveSpaceCheckListener implements View.OnClickListener {
	final ScreenShot screenShot;

	SaveSpaceCheckListener(ScreenShot screenShot){
		this.screenShot = screenShot;
	}

	@Override
	public void onClick(View v) {
		File rootDir =new File(Constant.selectedPath);
		long avalaibleSpace =Constant.getAvailableSize(rootDir);
		// Space must exceed 2,097,152 (2*1024*1024); otherwise a hint is shown that back and
		// outside touches cannot close, with one button that only dismisses it.
		if(avalaibleSpace > 2*1024*1024)
			screenShot.showConfirmDialog(2,null);
		else
		{
			DialogBuilder db = new DialogBuilder(screenShot.context);
			db.setTitle(MResource.getIdByName(screenShot.context, "string", "hint"))
			.setMessage(MResource.getIdByName(screenShot.context, "string", "InsufficientMemory"))
			.setCancelable(false);
			db.setCanceledOnTouchOutside(false);
			db.setPositiveButton(MResource.getIdByName(screenShot.context, "string", "ensure"), new ScreenShotSpaceWarnDismissListener(SaveSpaceCheckListener.this)).show();
		}
	}
}
