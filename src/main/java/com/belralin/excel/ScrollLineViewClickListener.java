/*
 * Switches the sheet to scroll mode 1: disables focusable views, stores the mode on the activity
 * and applies it to the current sheet with the sheet-name bar height, sets scrollActive, hides the
 * menu and shows a toast.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

class ScrollLineViewClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	ScrollLineViewClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.disableFocusables();
		activity.scrollMode = 1;
		// getHeight returns 0 if the sheet-name bar has not been laid out yet.
		activity.sheetController.getCurrentSheet().setScrollMode(1, activity.sheetNameLayout.getHeight());
		activity.scrollActive = true;
		activity.menuLayout.setVisibility(View.GONE);
		ToastHelper toast = ToastHelper.getInstance(activity.activity);
		toast.showRes(MResource.getIdByName(activity.getApplication(),
				"string", "scroll_line_view_start"));
	}
}
