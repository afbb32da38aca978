/*
 * Marks input active on every touch and returns false, leaving the event for the view's own
 * handling.
 */
package com.belralin.excel;

import android.view.MotionEvent;
import android.view.View;

class ExcelEditTouchListener implements View.OnTouchListener {
	final ExcelEditActivity activity;
	ExcelEditTouchListener(ExcelEditActivity am) {
		activity = am;
	}
	@Override
	public boolean onTouch(View v, MotionEvent evt) {
		activity.sheetController.inputActive = true;
		return false;
	}
}
