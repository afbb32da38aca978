/*
 * Click handler that only toggles the activity's full-screen state through toggleFullScreen.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditSaveClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;
	ExcelEditSaveClickListener(ExcelEditActivity am) {
		activity = am;
	}
	@Override
	public void onClick(View v) {
		activity.toggleFullScreen();
	}
	
}
