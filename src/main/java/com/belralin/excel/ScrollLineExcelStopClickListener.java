/*
 * Switches the sheet to scroll mode 0: hides the menu, sets scrollActive, re-enables focusable
 * views, applies mode 0 to the current sheet with the sheet-name bar height and shows a toast. The
 * two sibling scroll listeners do the same for modes 1 and 2 but disable focusables instead.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

class ScrollLineExcelStopClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	ScrollLineExcelStopClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.menuLayout.setVisibility(View.GONE);
		activity.scrollActive = true;
		activity.enableFocusables();
		activity.scrollMode = 0;
		activity.sheetController.getCurrentSheet().setScrollMode(0, activity.sheetNameLayout.getHeight());
		ToastHelper toast = ToastHelper.getInstance(activity.activity);
		toast.showRes(MResource.getIdByName(activity.getApplication(),
				"string", "scroll_line_excel_stop"));
	}
}
