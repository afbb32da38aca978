package com.belralin.excel;

import com.belralin.DebugLog;

/**
 * desc:该类提供回调方法---被动提供“当前单元格的公式 值”显示到编辑栏中
 */
public class ExcelFormulsData {
	cellData mcelldata;

	private SheetView mvm = null;

	public ExcelFormulsData(SheetView pvm) {
		mvm = pvm;
	}

	/**
	 * An empty or null array is passed on as a null string. The looked-up cell is kept for the
	 * getters below.
	 */
	public void getCellContent(char[] src, int row, int col) {
		DebugLog.log("call back", "mcelldata");
		String str = null;
		if ((src != null) && (src.length > 0)) {
            str = new String(src);
        }
		mcelldata = mvm.getCellData(str, row, col);
	}

	public double getCurrentCellBValue() {
		if (mcelldata == null) {
			DebugLog.log("get current bvaule:", "null");
		} else {
			DebugLog.log("get current bvaule:", String.valueOf(mcelldata.mBValue));
		}
		// 0 when no cell is current.
		return (mcelldata == null) ? 0 : mcelldata.mBValue;
	}

	/**
	 * Writes the formula without its first character. For a 4-char formula it writes chars 1..3
	 * and returns 3; a cell without a formula gives 0. The length is returned even when the buffer was too small and nothing was
	 * written, so callers must compare it with their buffer size.
	 */
	public int getCurrentCellFormuls(char[] bufformuls) {
		int len = 0;
		if (mcelldata != null && mcelldata.mFormulaString != null) {
			if (bufformuls.length > mcelldata.mFormulaString.length()) {
				// 跳过公式的第一个字符
				for (len = 0; len < mcelldata.mFormulaString.length(); ++len) {
					if (len > 0) {
                        bufformuls[len - 1] = mcelldata.mFormulaString.charAt(len);
                    }
				}
				DebugLog.log("get current formuls:", mcelldata.mFormulaString);
			}
			len = mcelldata.mFormulaString.length() - 1;

		}
		return len;
	}

	/**
	 * Returns 4 when no cell is current and reports type 1 as 2. Any other type passes through
	 * unchanged.
	 */
	public byte getCurrentCellType() {
		if (mcelldata == null) {
            DebugLog.log("get current type:", "null");
            return 4;
        }
        DebugLog.log("get current type:", String.valueOf(mcelldata.mtype));
        if (mcelldata.mtype == 1) {
            return 2;
        }
        return mcelldata.mtype;
	}

	/**
	 * Same contract as the formula getter, but the whole string is copied. Returns 0 when there is
	 * no cell or no string.
	 */
	public int getCurrentCellValue(char[] buffvalue) {
		int len = 0;
		if ((mcelldata != null) && (mcelldata.mcellString != null)) {
			if (buffvalue.length > mcelldata.mcellString.length()) {
				for (len = 0; len < mcelldata.mcellString.length(); ++len) {
					buffvalue[len] = mcelldata.mcellString.charAt(len);
                }
				DebugLog.log("get current String:", mcelldata.mcellString);

			}
			len = mcelldata.mcellString.length();
		}
		return len;
	}

}
