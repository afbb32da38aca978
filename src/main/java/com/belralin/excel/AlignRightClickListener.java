package com.belralin.excel;

import android.view.View;

/**
 * Same as AlignLeftClickListener with value 4.
 */
class AlignRightClickListener implements View.OnClickListener {
	final FormatTabClickListener formatTab;

	AlignRightClickListener(FormatTabClickListener format) {
		formatTab = format;
	}

	public void onClick(View v) {
		ExcelEditActivity.applyShortOption(formatTab.activity, (short) 4);
		formatTab.activity.sheetController.dirty = true;
		formatTab.activity.popupWindow.dismiss();
	}
}
