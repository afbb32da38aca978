/*
 * Stores per-index sizes in the inherited hash store, either column widths or row heights as
 * chosen by RowColumnType, and keeps only entries that were explicitly set. findValue falls back
 * to a default of 80 for columns and 20 for rows, until setDefaultColumnAndRow changes them. The
 * two range methods sum findValue over index spans to give extents and offsets.
 */
package com.belralin.excel;

/**
 * desc:存储每一列的宽度，因为每列的宽度是不定的，所以使用map存储，如果所在列的宽度
 * 为默认宽度，则不存储，取不到时使用默认宽度。
 */
public class ColumnWidthIndex extends CellHashStore {
    private RowColumnType enColumnRow;
    private int mWidthFixColumn = 80;
    private int mHigthFixRow = 20;

    public ColumnWidthIndex(RowColumnType columnrow) {
        enColumnRow = columnrow;
        if (enColumnRow == RowColumnType.EN_COLUMN) {
            mLimit = MaxColumnNum;
        } else {
            // Row stores get a limit of 0; column stores get MaxColumnNum from the base class.
            mLimit = 0;
        }
    }

    /**
     * Returns the stored value, or else the default for this store's type; it returns -1 only if
     * the type is neither column nor row.
     */
    public int findValue(int index) {
        ExcelIndexedValue pData = (ExcelIndexedValue) getHashMapValue(index);
        int ret = -1;

        if (pData != null) {
            ret = pData.getValue();
        } else {
            switch (enColumnRow) {
                case EN_COLUMN:
                    ret = mWidthFixColumn;
                    break;
                case EN_ROW:
                    ret = mHigthFixRow;
                    break;
                default:
                    break;
            }

        }
        return ret;
    }

    public int getDefaultColumnWidth() {
        return mWidthFixColumn;
    }

    public int getDefaultRowHigh() {
        return mHigthFixRow;
    }

    //列的总宽，是计算要画的列的总宽，所以是包括beginindex和endindex的。
    public int getWidthFromBeginToEnd(int beginindex, int endindex) {
        int dCur=0;
        int i;
        // Inclusive on both ends, so begin 2 to end 4 with defaults gives 3 × 80 = 240; a begin
        // after the end gives 0.
        for (i = beginindex; i <= endindex; i++) {
            dCur += findValue(i);
        }
        return dCur;
    }

    public int getWidthFromBeginToEndCellBegin(int beginIndex, int endIndex) {
        int cur = 0, i;
        // Signed distance from the start of beginIndex to the start of endIndex, excluding
        // endIndex itself. With defaults, 1 to 3 gives w1+w2 = 160, 3 to 1 gives -160, and equal
        // indices give 0.
        if (beginIndex < endIndex) {
            for (i = beginIndex; i < endIndex; i++) {
                cur += findValue(i);
            }
        } else {
            for (i = endIndex; i < beginIndex; i++) {
                cur -= findValue(i);
            }
        }
        return cur;
    }

    public void insertOrModifyValue(int index, int v) {
        insertOrModifyValue(new ExcelIndexedValue(index, v));
    }

    public void insertOrModifyValue(ExcelIndexedValue pvalue) {
        insertOrModifyValueInHashMap(pvalue);
    }

    public void setDefaultColumnAndRow(int w, int h) {
        // Zero or negative values are ignored, keeping the current default.
        if (w > 0)
            mWidthFixColumn = w;
        if (h > 0)
            mHigthFixRow = h;
    }
}
