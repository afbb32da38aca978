/*
 * Adapter for the print module's DocRequireInterface: page-count and print-data requests go
 * unchanged to the activity's getPageCount and getPrintImagePath, and their results are returned
 * as they are.
 */
package com.belralin.powerpoint;

import com.eg.anprint.PrtManage.DocRequireInterface;

public final class PrintRequireCallback implements DocRequireInterface {
	final PPTActivity activity;
	
	public PrintRequireCallback(PPTActivity activity) {
		this.activity = activity;
	}

	@Override
	public int RequireDocTotalPageNumberCallback(int request[], int requestSize) {
		return activity.getPageCount(request, requestSize);
	}

	@Override
	public String RequirePrintDataCallback(int request[], int page, int mode, int result[], int resultSize) {	
		return activity.getPrintImagePath(request, page, mode, result, resultSize);
	}
}
