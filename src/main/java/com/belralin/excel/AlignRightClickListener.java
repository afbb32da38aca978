/*
 * Click handler for a format button that applies short option 4 through the activity, flags the
 * sheet as modified, then dismisses the popup.
 */
package com.belralin.excel;

import android.view.View;

class AlignRightClickListener implements View.OnClickListener {
	final FormatTabClickListener formatTab;

	AlignRightClickListener(FormatTabClickListener format) {
		formatTab = format;
	}

	public void onClick(View v) {
		formatTab.activity.applyShortOption((short) 4);
		formatTab.activity.sheetController.modified = true;
		formatTab.activity.popupWindow.dismiss();
	}
}
