/*
 * Save button handler for ScreenShot. When the activity is not busy it checks free space under
 * Constant.selectedPath and opens confirm dialog 1 or a low-space notice; when busy it only
 * finishes the activity.
 */
package com.belralin;

import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;

class SaveScreenshotClickListener implements View.OnClickListener {
	final ScreenShot screenShot;

	SaveScreenshotClickListener(ScreenShot screenShot){
		this.screenShot = screenShot;
	}

	@Override
	public void onClick(View v) {
		if(!screenShot.isBusy)
		{
			File rootDir =new File(Constant.selectedPath);
			long avalaibleSpace =Constant.getAvailableSize(rootDir);
			// The threshold is 2*1024*1024 = 2,097,152 in the units getAvailableSize returns, and
			// exactly that amount still counts as too little.
			if(avalaibleSpace > 2*1024*1024)
				screenShot.showConfirmDialog(1,null);
			else
			{
				DialogBuilder db = new DialogBuilder(screenShot.context);
				db.setTitle(MResource.getIdByName(screenShot.context, "string", "hint"))
				.setMessage(MResource.getIdByName(screenShot.context, "string", "InsufficientMemory"))
				.setCancelable(false);
				// The notice closes neither on back nor on an outside touch, only through its
				// single button.
				db.setCanceledOnTouchOutside(false);
				db.setPositiveButton(MResource.getIdByName(screenShot.context, "string", "ensure"), new SaveSpaceWarnDismissListener(SaveScreenshotClickListener.this)).show();
			}
		}
		else
			screenShot.finish();
	}
}
