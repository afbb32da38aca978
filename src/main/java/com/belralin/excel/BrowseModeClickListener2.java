/*
 * Handles the browse-mode button: when no drawing is active, or on the SDK-two path, it leaves the
 * activity; otherwise it ends legacy free drawing and returns the sheet to browse mode. The exit
 * path frees the free-draw bitmap first on SDK two, and the draw-exit path commits any pending
 * legacy stroke before exitDrawMode runs.
 */
package com.belralin.excel;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.belralin.AdBannerHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class BrowseModeClickListener2 implements View.OnClickListener {
	final ExcelEditActivity activity;
	private final String appTag;
	BrowseModeClickListener2(ExcelEditActivity am, String v) {
		activity = am;
		appTag = v;
	}
	@Override
	public void onClick(View v) {
		if (!activity.sheetController.drawing || Constant.isSdkVersionTwo) {
			if(Constant.isSdkVersionTwo){
				activity.sheetController.freeDraw.releaseBitmap();
			}

			// A null tag, or any tag other than MYAPP, takes the stopAndExit path instead of a
			// plain finish.
			if(appTag != null && appTag.equals("MYAPP"))
			    activity.finish();
			else
			    activity.stopAndExit();
		} else {
			activity.sheetController.legacyFreeDraw.suppressDraw = true;
			activity.sheetController.legacyFreeDraw.recycle();
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			if(Constant.isShowPrompt)
				AdBannerHelper.makeToast(activity, MResource.getIdByName(activity.getApplication(), "string", "Browse_mode"), null).show();
			if (Constant.isSdkVersionTwo) {
				if (activity.sheetController.freeDraw.isDrawing) {
					activity.sheetController.freeDraw.commitStroke();
				}
			} else {
				if (activity.sheetController.legacyFreeDraw.pendingStroke) {
					activity.sheetController.legacyFreeDraw.commitStroke();
				}
			}
			// The browse request is flagged before exitDrawMode runs, so that call already sees it
			// set.
			activity.browseRequested = true;
			activity.exitDrawMode();

			activity.editModeButton.requestFocus();
		}
	}
}
