/*
 * Keeps cellData entries in the vector inherited from MergeableCellVector and locates them by row
 * through findPostion. Lookups, inserts and removals all go through that position.
 * moveOneRowFromTo copies cells from another instance row by row and deletes each moved cell from
 * its source.
 */
package com.belralin.excel;

/**
 * desc:存储每一列数据的类
 */
public class ColumnDataVector extends MergeableCellVector {
    public ColumnDataVector(int columncount) {
        mLimit = columncount;
    }

    public cellData findValue(int row) {
        int pos = findPostion(row);
        cellData cell = null;
        // A negative or too-large position means there is no cell for this row, so null is
        // returned.
        if ((pos >= 0) && (pos < mvector.size())) {
            cell = (cellData) mvector.elementAt(pos);
        }
        return cell;
    }

    public void insertOrModifyCellData(cellData cellData) {
        insertOrModifyValueInVector(cellData);
    }

    public void removeData(int row) {
        int pos = findPostion(row);
        if (pos >= 0) {
            mvector.remove(pos);
        }
    }

    public void moveOneRowFromTo(int dstbegin, int dstend, ColumnDataVector src, int srcBegin, int srcEnd) {
        if (src != null) {
            // The source size is read once, so only a source that was empty at the start counts as
            // empty.
            int svectorcount = src.mvector.size();
            // Walks destination rows [dstbegin, dstend) alongside source rows from srcBegin. For
            // example, dst 5 to 8 with src 2 to 3 moves row 2 to 5 and row 3 to 6, then clears row
            // 7 because srcBegin has passed srcEnd.
            for (; dstbegin < dstend; dstbegin++, srcBegin++) {
                if ((svectorcount == 0) || (srcBegin > srcEnd)) {
                    removeData(dstbegin);
                } else {
                    cellData temp = src.findValue(srcBegin);
                    if (temp != null) {
                        // A fresh copy is reindexed to the destination row before insertion, so
                        // the source cell removed next is not shared.
                        cellData dstData = new cellData();
                        dstData.setValue(temp);
                        dstData.setIndex(dstbegin);
                        insertOrModifyCellData(dstData);
                        src.removeData(srcBegin);
                    }else{
                        removeData(dstbegin);
                    }
                }
            }
        }
    }
}
