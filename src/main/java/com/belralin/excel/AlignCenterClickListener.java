/*
 * Click handler for a format button: it passes the short option 16 to the activity, marks the
 * sheet as modified and closes the popup window.
 */
package com.belralin.excel;

import android.view.View;

class AlignCenterClickListener implements View.OnClickListener {
	final FormatTabClickListener formatTab;

	AlignCenterClickListener(FormatTabClickListener format) {
		formatTab = format;
	}

	public void onClick(View v) {
		formatTab.activity.applyShortOption((short) 16);
		formatTab.activity.sheetController.modified = true;
		formatTab.activity.popupWindow.dismiss();
	}
}
