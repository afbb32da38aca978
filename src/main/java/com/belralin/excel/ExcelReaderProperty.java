package com.belralin.excel;

/**
 * Handle of the workbook-wide properties (cell styles and number formats) read with the workbook
 * and written back with it; 0 when there are none.
 */
public class ExcelReaderProperty {
	public int mReaderProperty = 0;
}
