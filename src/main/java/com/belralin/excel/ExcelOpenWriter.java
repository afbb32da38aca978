package com.belralin.excel;

/**
 * Handle of a workbook opened by HVnative.ExcelWriterOpen.
 */
public class ExcelOpenWriter {
	public int mWriterHandle = 0;
}
