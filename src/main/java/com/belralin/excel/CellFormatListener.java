package com.belralin.excel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the cell format dialog with the active cell's format; onActivityResult (request 1000)
 * applies what it returns to the selection.
 */
class CellFormatListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	CellFormatListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Bundle data = new Bundle();
		activity.sheetController.getCurrentSheet().getActivtyCellFormat().writeBundleData(data);
		Intent intent = new Intent(activity, cellFormatDlg.class);
		intent.putExtras(data);
		activity.startActivityForResult(intent, 1000);
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
	}
}
