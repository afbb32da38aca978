/*
 * Turns an auto-fit menu choice into a sheet edit. Choices 1 and 3 auto-fit row height or column
 * width at once. Choices 0 and 2 open a GoToCellDialog with this object as its callback, and the
 * typed value comes back through onRowChosen. The autoFitMode field carries which dialog was
 * opened, so onRowChosen sets row height for mode 0 and column width for mode 1.
 */
package com.belralin.excel;

import android.content.Context;

import com.belralin.DebugLog;
import com.belralin.docviewer.MResource;

public class AutoFitMenuListener implements GoToCellCallback {
	private Context context;
	private SheetView sheetView;
	/**
	 * Set just before each dialog opens and read back in onRowChosen. Any value other than 0 or 1
	 * makes onRowChosen do nothing.
	 */
	private int autoFitMode = 0;

	public AutoFitMenuListener(Context context, SheetView sheetView) {
		this.context = context;
		this.sheetView = sheetView;
	}

	public void selectAction(int arg) {
		SheetEditor sheetEditor = new SheetEditor();
		switch (arg) {
			case 0 :
				autoFitMode = 0;
				GoToCellDialog gotoRowDialog = new GoToCellDialog(context, this,
						200);
				gotoRowDialog.setTheme(MResource
						.getIdByName(context, "string", "excel_autofit"));
				gotoRowDialog.showDialog(false, null);
				break;
			case 1 :
				sheetEditor.autoFitRowHeight(sheetView, false);
				break;
			case 2 :
				autoFitMode = 1;
				GoToCellDialog gotoRowDialoj = new GoToCellDialog(context, this,
						200);
				gotoRowDialoj.setTheme(MResource.getIdByName(context, "string",
						"excel_autofitSlection"));
				gotoRowDialoj.showDialog(false, null);
				break;
			case 3 :
				sheetEditor.autoFitColumnWidth(sheetView);
				break;
		}
	}

	@Override
	public void onRowChosen(int value) {
		SheetEditor editor = new SheetEditor();
		DebugLog.log("value", String.valueOf(value));
		switch (autoFitMode) {
			case 0 :
				editor.setRowHeight(sheetView, value);
				break;
			case 1 :
				editor.setColumnWidth(sheetView, value);
				break;
		}
	}
}
