/*
 * Click handler for a format button that applies short option 1 through the activity, flags the
 * sheet as modified, then dismisses the popup.
 */
package com.belralin.excel;

import android.view.View;

class AlignLeftClickListener implements View.OnClickListener {
	final FormatTabClickListener formatTab;

	AlignLeftClickListener(FormatTabClickListener format) {
		formatTab = format;
	}

	public void onClick(View v) {
		formatTab.activity.applyShortOption((short) 1);
		formatTab.activity.sheetController.modified = true;
		formatTab.activity.popupWindow.dismiss();
	}
}
