package com.belralin.excel;

/**
 * Name and number of one sheet, as listed in ExcelSheetInfo.
 */
public class ExcelReadWriteSheetInfo {
	public String msheetName = null;
	public int mno = 0;
}
