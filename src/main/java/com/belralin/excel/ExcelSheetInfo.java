/*
 * Collects sheet names and numbers in call order through addSheetNameInfo and serves them back by
 * position, so index 0 is the first sheet reported.
 */
package com.belralin.excel;

import java.util.Vector;

import com.belralin.DebugLog;

/**
 * desc:该类提供回调方法---提供读取的xls文件中每个sheet的信息
 */
public class ExcelSheetInfo {
	public Vector mvector = new Vector();

	public void addSheetNameInfo(char[] sheetname, int sheetno) {
		ExcelReadWriteSheetInfo pnsheetinfo = new ExcelReadWriteSheetInfo();
		pnsheetinfo.msheetName = new String(sheetname);
		pnsheetinfo.mno = sheetno;
		DebugLog.log("sheetname:", pnsheetinfo.msheetName);
		mvector.addElement(pnsheetinfo);
	}

	public int getSheetInfoNum() {
		DebugLog.log("write sheet info number", String.valueOf(mvector.size()));
		return mvector.size();
	}

	/**
	 * Copies the name into addData with no terminator and returns its length, or -1 for an index
	 * past the end or a missing name. addData must hold at least the name's length, and a negative
	 * index makes elementAt throw.
	 */
	public int getSheetNameInfo(int sheetIndex, char[] addData) {
		if (sheetIndex >= mvector.size()) {
			return -1;
		} else {
			ExcelReadWriteSheetInfo pnData = (ExcelReadWriteSheetInfo) mvector.elementAt(sheetIndex);
			if (pnData.msheetName != null) {
				for (int i = 0; i < pnData.msheetName.length(); ++i) {
					addData[i] = pnData.msheetName.charAt(i);
                }
				DebugLog.log("write sheet info", pnData.msheetName);
				return pnData.msheetName.length();
			}
		}
		return -1;
	}

}
