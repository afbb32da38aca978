/*
 * Switches the sheet to scroll mode 2: disables focusable views, stores the mode on the activity
 * and applies it to the current sheet with the sheet-name bar height, hides the menu, sets
 * scrollActive and shows a toast.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

class ScrollTraScreenClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	ScrollTraScreenClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.disableFocusables();
		activity.scrollMode = 2;
		// getHeight returns 0 if the sheet-name bar has not been laid out yet.
		activity.sheetController.getCurrentSheet().setScrollMode(2, activity.sheetNameLayout.getHeight());
		activity.menuLayout.setVisibility(View.GONE);
		activity.scrollActive = true;
		ToastHelper toast = ToastHelper.getInstance(activity.activity);
		toast.showRes(MResource.getIdByName(activity.getApplication(),
				"string", "scroll_tra_screen"));
	}
}
