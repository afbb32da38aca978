/*
 * Zoom-in button: finds the current sheet zoom among activity.zoomLevels, where each level means a
 * zoom of 1/level, and moves one level toward index 0, showing the new level as a percentage.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

class ZoomInClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	ZoomInClickListener(ExcelEditActivity activity) {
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
			// At index 0, including the no-match fallback, the zoom stays as it is, zoom-out is
			// disabled on the helper and the minimum-size toast appears.
			if (i == 0) {
				activity.sheetController.viewHelper.setIsZoomOutEnabled(false);
				ToastHelper.getInstance(activity.getApplicationContext())
						.showRes(
								MResource.getIdByName(activity.getApplication(),
										"string", "zoom_in_min_size"));
			} else {
				activity.sheetController.viewHelper
						.setIsZoomInEnabled(true);
				// Continuing the example, i = 1 sets zoom 1/0.5 = 2.0 and the toast shows 50%.
				activity.sheetController.getCurrentSheet().setZoom(1/activity.zoomLevels[i - 1]);
				ToastHelper toast = ToastHelper.getInstance(activity);
				toast.showText(activity
						.getResources()
						.getString(
								MResource.getIdByName(activity.getApplication(),
										"string", "viewer_menu_zoom_view"))
						+ ":" + (int) (activity.zoomLevels[i - 1] * 100) + "%");
				activity.scheduleZoomHide();
			}
		}
	}
}
