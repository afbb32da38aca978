package com.belralin.excel;

/**
 * Handle of a workbook opened by HVnative.ExcelReaderOpen.
 */
public class ExcelOpenReader {
	public int mReaderHandle = 0;
}
