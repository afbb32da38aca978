package com.belralin.excel;

/**
 * In and out record of the native number formatting: mValue and mfmttype give mFmtString, or
 * mFmtString is parsed into mValue. mixfe names a cell style of the workbook property and mresult
 * the cell's result type.
 */
public class ExcelFmtString {
	public double mValue = 0;
	public byte mfmttype = 0;
	public String mFmtString = null;
	public byte mresult = 0;
	public int mixfe = 0;
}
