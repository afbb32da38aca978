/*
 * Routes one event to a registered screen chosen by a shared static mode. setMode and the static
 * setters fill process-wide state, and any instance's dispatchEvent later reads it, so
 * registration must happen before dispatch.
 */
package com.belralin.powerpoint;

import com.belralin.docviewer.HYFDocviewer;
import com.belralin.excel.ExcelEditActivity;

public class ActionDispatcher {

	private static int mode = 0;

	private static HYFDocviewer docViewer = null;

	private static PPTActivity pptActivity = null;

	private static ExcelEditActivity excelActivity = null;

	public static void setMode(int m) {
		mode = m;
	}

	public static void setDocViewer(HYFDocviewer docViewer) {
		ActionDispatcher.docViewer = docViewer;
	}

	public static void setPptActivity(PPTActivity pptActivity) {
		ActionDispatcher.pptActivity = pptActivity;
	}

	/**
	 * Modes other than 1, 3 and 4 do nothing, and so does a mode whose target is still null.
	 */
	public void dispatchEvent() {
		switch (mode) {
		case 1:
			if (excelActivity != null) {
				excelActivity.resetLoadState();
			}
			break;
		case 3:
			if (docViewer != null) {
				docViewer.SDCardRemoved();
			}
			break;
		case 4:
			if (pptActivity != null) {
				pptActivity.refresh();
			}
			break;
		default:
			break;
		}
	}
}
