/*
 * Keeps a static record of which editor or viewer activity is current and holds a reference to
 * each kind. The static setters fill these in, and SDCardRemoved() forwards a storage-removal
 * notice to the registered activity of the current type.
 */
package com.belralin.powerpoint;

import com.belralin.docviewer.HYFDocviewer;
import com.belralin.excel.ExcelEditActivity;

public class ReadandWriteThreadControl {
	public static final int NoPragram = 0;
	public static final int Excel_Editor = 1;
	public static final int Word_Editor = 2;
	public static final int Pdf_Viewer = 3;
	public static final int PPT_Viewer = 4;
	/**
	 * Selects which of the three static references SDCardRemoved() uses. Values are the constants
	 * above.
	 */
	private static int CurrentActivityType = NoPragram;
	private static ExcelEditActivity mExcelEditor = null;
	private static HYFDocviewer mPDFandPPTViewer = null;
	private static PPTActivity mPptEditor = null;
	public ReadandWriteThreadControl() {
		
	}
	public static void setCurrentActivityType(int mCurrentActivityType) {
		CurrentActivityType = mCurrentActivityType;
	}
	public static void setExcelEditor(ExcelEditActivity p) {
		mExcelEditor = p;
	}
	public static void setPptEditor(PPTActivity p) {
		mPptEditor = p;
	}
	public static void setPDFandPPTViewer (HYFDocviewer p) {
		mPDFandPPTViewer = p;
	}
	/**
	 * Although this is an instance method, it reads only static state. A type whose reference is
	 * null, Word_Editor and NoPragram all do nothing.
	 */
	public void SDCardRemoved() {
		switch (CurrentActivityType) {
		case Excel_Editor:
			if (mExcelEditor != null)
				mExcelEditor.resetLoadState();
			break;
		case Pdf_Viewer:
			if (mPDFandPPTViewer != null)
				mPDFandPPTViewer.SDCardRemoved();
			break;
		// The PPT viewer type is routed to PPTActivity.refresh(), while Pdf_Viewer goes to
		// HYFDocviewer.
		case PPT_Viewer:
			if (mPptEditor != null)
				mPptEditor.refresh();
			break;
		case Word_Editor:
			
			break;
		case NoPragram:
			
			break;
		}
	}
}
