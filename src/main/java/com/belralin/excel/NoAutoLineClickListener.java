/*
 * Click handler that calls applyZoomOption with 0, 5 and 0, marks the sheet modified and dismisses
 * the popup; AutoLineClickListener passes 1 instead.
 */
package com.belralin.excel;

import android.view.View;

class NoAutoLineClickListener implements View.OnClickListener {
	final FormatTabClickListener formatTab;

	NoAutoLineClickListener(FormatTabClickListener format) {
		formatTab = format;
	}

	public void onClick(View v) {
		formatTab.activity.applyZoomOption(0, 5, 0.0F);
		formatTab.activity.sheetController.modified = true;
		formatTab.activity.popupWindow.dismiss();
	}
}
