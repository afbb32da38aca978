/*
 * Adapts the print manager's DocRequireInterface to the editor by passing both callbacks, with
 * their arrays and counts unchanged, to getCellIndex and cellImagePath on the activity. The
 * page-count request and the print-data request therefore return whatever those activity methods
 * compute.
 */
package com.belralin.excel;

import com.eg.anprint.PrtManage.DocRequireInterface;

public final class PrintDocCallback implements DocRequireInterface {

    
    final ExcelEditActivity activity;
    

    public PrintDocCallback(ExcelEditActivity activitys) {
        activity = activitys;

    }

    @Override
	public int RequireDocTotalPageNumberCallback(int[] retVal, int outVal) {
		return activity.getCellIndex(retVal, outVal);
	}

    @Override
	public String RequirePrintDataCallback(int[] retVal, int outVal, int nBegPage,
			int[] outVal1, int nMaxCnt) {
		return activity.cellImagePath(retVal, outVal, nBegPage, outVal1, nMaxCnt);
		
	}
    
    
}
