/*
 * Adapts the printing library's DocRequireInterface to HYFDocviewer by forwarding each callback's
 * arguments and returning its result unchanged. The no-argument constructor leaves the viewer
 * null, so the callbacks work only after the one-argument constructor.
 */
package com.belralin.docviewer;

import com.eg.anprint.PrtManage.DocRequireInterface;

public class requireCallback implements DocRequireInterface{
	private HYFDocviewer mHyfDocviewer;
	
	public requireCallback() {
		
	}
	
	public requireCallback(HYFDocviewer hyfDocviewer) {
		mHyfDocviewer = hyfDocviewer;
	}

	@Override
	public String RequirePrintDataCallback(int[] pageNumberArray,
			int nPrinterPageWidth, int nPrinterPageHeight,
			int[] pageNumberCount, int nPrintType) {
		// The arrays are passed through as they are, so the viewer can fill them in for the
		// caller.
		return mHyfDocviewer.RequirePrintData(pageNumberArray, nPrinterPageWidth, nPrinterPageHeight, pageNumberCount, nPrintType);
	}

	@Override
	public int RequireDocTotalPageNumberCallback(int[] totalPageCount,
			int pageNumberCount) {
		return mHyfDocviewer.RequireTotalPageNumber(totalPageCount, pageNumberCount);
	}	

}
