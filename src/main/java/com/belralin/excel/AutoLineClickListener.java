/*
 * Click handler that calls applyZoomOption with 1, 5 and 0, marks the sheet modified and dismisses
 * the popup; NoAutoLineClickListener differs only by passing 0 first.
 */
package com.belralin.excel;

import android.view.View;

class AutoLineClickListener implements View.OnClickListener {
	final FormatTabClickListener formatTab;

	AutoLineClickListener(FormatTabClickListener format) {
		formatTab = format;
	}

	public void onClick(View v) {
		formatTab.activity.applyZoomOption(1, 5, 0.0F);
		formatTab.activity.sheetController.modified = true;
		formatTab.activity.popupWindow.dismiss();
	}
}
