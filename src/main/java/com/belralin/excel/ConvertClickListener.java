/*
 * Exit button handler: with no drawing in progress it releases the free-draw bitmap, then calls
 * stopReadWrite and confirmExitIfChanged; during drawing it only shows the exit-brush hint.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.docviewer.Constant;

class ConvertClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	ConvertClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!activity.sheetController.drawing) {
			// Constant.isSdkVersionTwo picks which of the two free-draw objects holds the bitmap
			// to release.
			if (Constant.isSdkVersionTwo) {
				activity.sheetController.freeDraw.releaseBitmap();
			} else {
				activity.sheetController.legacyFreeDraw.recycle();
			}
			activity.stopReadWrite();
			activity.confirmExitIfChanged();
		} else {
			activity.showExitCurrentBrushHint();
		}
	}
}
