package com.belralin.excel;

/**
 * Handle of one sheet opened for reading or writing by the native Excel functions.
 */
public class ExcelSheetHandle {
	public int mSheetHandle = 0;
}
