/*
 * Zoom-out button: finds the current sheet zoom among activity.zoomLevels, where each level means
 * a zoom of 1/level, and moves one level toward the last index, showing the new level as a
 * percentage.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

class ZoomOutClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	ZoomOutClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// A pending zoomHideRunnable is cancelled first; it is scheduled again only when the zoom
		// changes.
		activity.uiHandler.removeCallbacks(activity.zoomHideRunnable);
		// While drawing is active the click does nothing beyond that cancel.
		if (!activity.sheetController.drawing) {
			float curZoom = activity.sheetController.getCurrentSheet().getZoom();
			int i;
			// A level matches when 1/level is within 0.01 of the zoom; for example levels {0.5, 1,
			// 2} with zoom 1.0 give i = 1.
			for (i = 0; i < activity.zoomLevels.length; i++) {
				if (Math.abs(curZoom - 1 / activity.zoomLevels[i]) <= 0.01)
					break;
			}
			// no matching level: fall back to the first one
			if (i >= activity.zoomLevels.length)
				i = 0;
			// At the last index the zoom stays, zoom-in is disabled and the maximum-size toast
			// appears; with a single level, the no-match fallback also lands here.
			if (i == activity.zoomLevels.length - 1) {
				activity.sheetController.viewHelper.setIsZoomInEnabled(false);
				ToastHelper.getInstance(activity.getApplicationContext())
						.showRes(
								MResource.getIdByName(activity.getApplication(),
										"string", "zoom_out_max_size"));
			} else {
				activity.sheetController.viewHelper
						.setIsZoomOutEnabled(true);
				// Continuing the example, i = 1 sets zoom 1/2 = 0.5 and the toast shows 200%; with
				// no match, i = 0 moves to level index 1.
				activity.sheetController.getCurrentSheet().setZoom(1/activity.zoomLevels[i + 1]);
				ToastHelper toast = ToastHelper.getInstance(activity);
				toast.showText(activity
						.getResources()
						.getString(
								MResource.getIdByName(activity.getApplication(),
										"string", "viewer_menu_zoom_view"))
						+ ":" + (int) (activity.zoomLevels[i + 1] * 100) + "%");
				activity.scheduleZoomHide();
			}
		}
	}
}
