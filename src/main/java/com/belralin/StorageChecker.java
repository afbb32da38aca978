package com.belralin;

import com.belralin.docviewer.HYFDocviewer;
import com.belralin.excel.ExcelEditActivity;

/**
 * Which document screen works on the storage (the sd state: 0 none, 1 the spreadsheet editor,
 * 3 or 4 the viewer), so that a removed card stops that screen's reading and writing.
 */
public class StorageChecker {

	private static int sdState = 0;
	private static HYFDocviewer docviewer = null;
	private static ExcelEditActivity excelActivity = null;

	public static void setSdState(int state) {
		sdState = state;
	}

	public static void setDocviewer(HYFDocviewer viewer) {
		docviewer = viewer;
	}

	public static void setExcelActivity(ExcelEditActivity activity) {
		excelActivity = activity;
	}

	/** Tells the screen that works on the card that the card is gone. */
	public void handleSdCardRemoved() {
		switch (sdState) {
		case 1:
			if (excelActivity != null) {
				excelActivity.resetLoadState();
			}
			break;
		case 3:
		case 4:
			if (docviewer != null) {
				docviewer.SDCardRemoved();
			}
			break;
		default:
			break;
		}
	}
}
