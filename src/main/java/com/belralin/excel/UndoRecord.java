/*
 * Holds one undoable step for a sheet and replays it backward or forward. A record method fills
 * the record and marks it modified. undo reverses the step on the SheetView and writes the
 * opposite step into a second UndoRecord, so the two records act as an undo/redo pair. redo
 * reapplies the step and only flags the paired record as modified. actionType picks the kind: 0
 * picture deleted, 1 picture inserted, 2 range inserted, 3 range deleted, 6 cells changed.
 */
package com.belralin.excel;

import android.graphics.Rect;

import java.util.Vector;

public class UndoRecord {
    /**
     * Set by the record methods and cleared by undo and redo. recordCellsChange skips setting it
     * once after a suspended viewer state, and recordPictureInsertFlagged sets it only when its
     * flag is true.
     */
    private boolean modified;
    /**
     * The value -1 from the constructor matches no case, so undo or redo on a fresh record changes
     * no sheet data.
     */
    private int actionType;
    private EPictures picture;
    /**
     * Saved cell copies, each carrying its own column and row in mcol and mrow. The field is
     * package-visible, so other code in the package can read or fill it directly.
     */
    Vector cellDataList;
    /**
     * Range step code: 0 to 3 for type 3 and 4 to 7 for type 2. When building the redo record,
     * undo maps 0 to 4, 1 to 5, 2 to 6 and 3 to 7, and maps 4 to 0 and 5 to 1 the other way.
     */
    private int subAction;
    private int pictureIndex;
    private Rect rangeRect;
    /**
     * Every rectangle saved by recordCellsChange; undo and redo empty each one before writing
     * cellDataList back.
     */
    private Vector rangeRects;

    // 选定删除图片并撤销
    public void recordPictureDeleteSelected(SheetView sheetView) {
        this.modified = true;
        this.actionType = 0;
        CellSelection mChoose = sheetView.getmouseChooseInfo();
        // The picture is captured only when the selection is locked. Otherwise picture and
        // pictureIndex keep their earlier values, and undo of type 0 restores nothing while
        // picture is still null.
        if(mChoose.isLocked()){
            this.pictureIndex = mChoose.getSelectionIndex();
            // The selection index is also the position in the picture list, so undo re-inserts the
            // picture at the same place.
            this.picture = (EPictures) sheetView.getPicutures().elementAt(pictureIndex);
        }
    }

    // 图片删除并撤销
    public void recordPictureDelete(EPictures pic, int index) {
        this.modified = true;
        this.actionType = 0;
        this.pictureIndex = index;
        this.picture = pic;
    }

    /**
     * Only the index is stored. Undo removes the picture at that index and hands it to the redo
     * record as a deletion.
     */
    public void recordPictureInsert(int index) {
        this.modified = true;
        this.actionType = 1;
        this.pictureIndex = index;
    }

    // 区域操作记录函数
    public void recordRangeInsert(int iAction, Rect aRect) {
        this.modified = true;
        this.actionType = 2;
        this.subAction = iAction;
        // A new Rect filled with set, so later changes to the caller's aRect do not alter the
        // stored range.
        this.rangeRect = new Rect();
        this.rangeRect.set(aRect);
    }

    /**
     * Neither range method fills cellDataList, so undo of type 2 writes back whatever cellDataList
     * already holds.
     */
    public void recordRangeDelete(int iAction, Rect aRect) {
        this.modified = true;
        this.actionType = 3;
        this.subAction = iAction;
        this.rangeRect = new Rect();
        this.rangeRect.set(aRect);
    }

    // 是否能下一步
    public boolean isModified() {
        return this.modified;
    }

    public void recordCellsChange(SheetView sheetView, Rect rect, boolean undoEnable) {
        // After a suspended state, the flag is cleared and modified is left as it was, so that one
        // recording does not mark the record modified.
        if (sheetView.viewerState.isSuspended()) {
            sheetView.viewerState.setSuspended(false);
           } else {
            this.modified = true;
        }
        this.actionType = 6;
        this.rangeRect = new Rect();
        this.rangeRect.set(rect);
        // undoEnable false starts fresh lists, and true appends to the lists from an earlier call.
        // The first call on a record must therefore pass false, or rangeRects is still null.
        if (!undoEnable) {
            this.cellDataList = new Vector();
            this.rangeRects = new Vector();
        }
        this.rangeRects.add(this.rangeRect);
        SheetCells sheetData = sheetView.getSheetDataVector();
        // The rectangle is inclusive on all sides and read row by row. For left 2, top 1, right 3,
        // bottom 2 it visits (2,1), (3,1), (2,2) and (3,2), passed as column then row to getCell,
        // and it copies only the non-null cells.
        for (int i = rect.top; i <= rect.bottom; i++) {
            for (int j = rect.left; j <= rect.right; j++) {
                cellData cell = sheetData.getCell(j, i);
                if (cell != null) {
                    // A new cellData filled from the live cell through setValue, with its
                    // coordinates stamped on it for restoring.
                    cellData aData = new cellData();
                    aData.setValue(cell);
                    aData.mcol = (short) j;
                    aData.mrow = (short) i;
                    this.cellDataList.add(aData);
                }
            }
        }
    }

    /**
     * Reverses this step on sheetView, writes the opposite step into redoRecord, then clears
     * modified. An actionType or subAction with no case leaves the sheet unchanged.
     */
    public void undo(SheetView sheetView, UndoRecord redoRecord) {
        switch (this.actionType) {
        case 0:
            if (this.picture != null && sheetView.getPicutures() != null) {
                sheetView.getPicutures().add(this.pictureIndex, this.picture);
                redoRecord.recordPictureInsert(this.pictureIndex);
            }
            break;
        case 1:
            if (sheetView.getPicutures() != null
                    && sheetView.getPicutures().size() > this.pictureIndex) {
                redoRecord.recordPictureDelete((EPictures) sheetView.getPicutures().elementAt(
                        this.pictureIndex), this.pictureIndex);
                sheetView.getPicutures().remove(this.pictureIndex);
            }
            break;
        case 6:
            // The current contents are captured into redoRecord before anything is cleared, so
            // redo can bring them back. The first rectangle resets the redo lists, and only a
            // second one is appended.
            redoRecord.recordCellsChange(sheetView, (Rect) this.rangeRects.elementAt(0), false);
            if (this.rangeRects.size() >= 2) {
                redoRecord.recordCellsChange(sheetView, (Rect) this.rangeRects.elementAt(1), true);
            }
            SheetCells sheetData = sheetView.getSheetDataVector();
            // Every saved rectangle is emptied first, so cells with no saved copy end up empty.
            // Each saved cell is then written back at its stamped column and row.
            for (int i = 0; i < this.rangeRects.size(); i++) {
                sheetData.clearSelectedContent((Rect) this.rangeRects
                        .elementAt(i), sheetView);
            }
            for(int j = 0; j < this.cellDataList.size(); ++j) {
                cellData aData = new cellData();
                aData.setValue((cellData) this.cellDataList.elementAt(j));
                short col = aData.mcol;
                short row = aData.mrow;
                // The position travels in the col and row arguments, and the copy's own fields are
                // set to 1 before it is stored.
                aData.mcol = 1;
                aData.mrow = 1;
                sheetData.setCellValue(aData,col,row);
            	}
            break;
        case 3:
        	SheetCells formulSV = sheetView.getSheetFormulsVector();
            SheetCells SV = sheetView.getSheetDataVector();
            ColumnWidthIndex SVCV = sheetView.getSheetViewColumnVector();
            ColumnWidthIndex SVRV = sheetView.getSheetViewRVector();

            // Codes 0 to 3 run the shown SheetCells and ColumnWidthIndex calls and map to redo
            // codes 4 to 7. Code 3 changes only the column widths and data cells, not the formula
            // cells.
            switch (this.subAction) {
            // 撤销
            case 0:
            	SV.deleteRange(this.rangeRect);
                formulSV.deleteRange(this.rangeRect);
                redoRecord.recordRangeInsert(4, this.rangeRect);
                break;
            case 1:
            	SV.insertRowsAt(this.rangeRect);
                formulSV.insertRowsAt(this.rangeRect);
                redoRecord.recordRangeInsert(5, this.rangeRect);
                break;
            case 2:
            	// Row sizes, data rows and formula rows are all changed over the same top to
            	// bottom span, so the three stay aligned.
            	SVRV.deleteFromTo(this.rangeRect.top, this.rangeRect.bottom);
                SV.deleteRows(this.rangeRect.top, this.rangeRect.bottom);
                formulSV.deleteFromTo(this.rangeRect.top, this.rangeRect.bottom);
                redoRecord.recordRangeInsert(6, this.rangeRect);
                break;
            case 3:
            	SVCV.deleteFromTo(this.rangeRect.left, this.rangeRect.right);
                SV.deleteColumnRange(this.rangeRect.left, this.rangeRect.right);
                redoRecord.recordRangeInsert(7, this.rangeRect);
            	break;
            default:
                break;
            }
            break;
        // Type 2 handles only codes 4 and 5 here; codes 6 and 7 fall to default, and only redo
        // handles them.
        case 2:
            SheetCells formulSV1 = sheetView.getSheetFormulsVector();
            SheetCells SV1 = sheetView.getSheetDataVector();
            sheetView.getSheetViewColumnVector();
            sheetView.getSheetViewRVector();
            switch (this.subAction) {
            case 4:
            	SV1.insertRange(this.rangeRect);
                formulSV1.insertRange(this.rangeRect);
                // 恢复被删除区域的单元格值
                for (int k = 0; k < this.cellDataList.size(); k++) {
                    cellData restored = new cellData();
                    restored.setValue((cellData) this.cellDataList.elementAt(k));
                    short rowIndex = restored.mrow;
                    short colIndex = restored.mcol;
                    restored.mcol = 1;
                    restored.mrow = 1;
                    SV1.setCellValue(restored, colIndex, rowIndex);
                }
                // Code 4 maps back to 0, and code 5 maps back to 1 below, so repeated undo
                // alternates between the two record types.
                redoRecord.recordRangeDelete(0, this.rangeRect);
                break;
            case 5:
            	SV1.moveRowRangeAt(this.rangeRect);
                formulSV1.moveRowRangeAt(this.rangeRect);
                for (int k = 0; k < this.cellDataList.size(); k++) {
                    cellData restored = new cellData();
                    restored.setValue((cellData) this.cellDataList.elementAt(k));
                    short rowIndex = restored.mrow;
                    short colIndex = restored.mcol;
                    restored.mcol = 1;
                    restored.mrow = 1;
                    SV1.setCellValue(restored, colIndex, rowIndex);
                }
                redoRecord.recordRangeDelete(1, this.rangeRect);
                break;
            default:
                break;
            }
            break;
        }

        this.modified = false;
    }

    /**
     * Reapplies this step on sheetView without writing an opposite record. It only flags
     * undoRecord as modified, then clears its own modified.
     */
    public void redo(SheetView sheetView, UndoRecord undoRecord) {
    	
        switch (this.actionType) {
        case 0:
            if (this.picture != null && sheetView.getPicutures() != null) {
                sheetView.getPicutures().add(this.pictureIndex, this.picture);
            }
            break;
        case 1:
            if (sheetView.getPicutures() != null
                    && sheetView.getPicutures().size() > this.pictureIndex) {
                sheetView.getPicutures().remove(this.pictureIndex);
            }
            break;  
        case 6:
            SheetCells sheetData = sheetView.getSheetDataVector();
            int j;
            // Follows the same clear-then-write pattern as undo type 6, but uses clearContents.
            // The edit text is set for every written cell, so it ends up showing the last cell in
            // cellDataList.
            for (int i = 0; i < this.rangeRects.size(); i++)
            sheetData.clearContents((Rect) this.rangeRects.elementAt(i));
            for (j = 0; j< this.cellDataList.size();j++){
            cellData tempCell = new cellData();
            tempCell.setValue((cellData) this.cellDataList.elementAt(j));
            short colindex = tempCell.mcol;
            short rowindex = tempCell.mrow;
            tempCell.mcol = 1;
            tempCell.mrow = 1;
            sheetData.setCellValue(tempCell, colindex, rowindex);
            sheetView.getmCellEditText().setText(tempCell.mcellString);
            }
            break;
        case 2:
            SheetCells formulSV = sheetView.getSheetFormulsVector();
            SheetCells SV = sheetView.getSheetDataVector();
            ColumnWidthIndex SVCV = sheetView.getSheetViewColumnVector();
            ColumnWidthIndex SVRV = sheetView.getSheetViewRVector();
            // Codes 4 to 7 are the ones undo writes into the redo record. Code 7 changes column
            // widths and data cells but not formula cells.
            switch (this.subAction) {
            case 7:
                SVCV.insertFromTo(this.rangeRect.left, this.rangeRect.right);
                SV.insertColumns(this.rangeRect.left, this.rangeRect.right);
                break;
            case 6:
                SVRV.insertFromTo(this.rangeRect.top, this.rangeRect.bottom);
                SV.moveRowRange(this.rangeRect.top, this.rangeRect.bottom);
                formulSV.insertFromTo(this.rangeRect.top, this.rangeRect.bottom);
                break;
            case 4:
            	SV.insertRange(this.rangeRect);
                formulSV.insertRange(this.rangeRect);
                break;
            case 5:
            	SV.moveRowRangeAt(this.rangeRect);
                formulSV.moveRowRangeAt(this.rangeRect);
                break;
            default:
                break;
            }
            break;
        case 3:
            SheetCells formulSV1 = sheetView.getSheetFormulsVector();
            SheetCells SV1 = sheetView.getSheetDataVector();
            sheetView.getSheetViewColumnVector();
            sheetView.getSheetViewRVector();
            // Only codes 0 and 1 are replayed for type 3; codes 2 and 3 fall to default.
            switch (this.subAction) {
            case 0:
            	SV1.deleteRange(this.rangeRect);
                formulSV1.deleteRange(this.rangeRect);
                break;
            case 1:
            	SV1.insertRowsAt(this.rangeRect);
                formulSV1.insertRowsAt(this.rangeRect);
                break;
            default:
                break;
            }
            break;
        }
        undoRecord.setModified(true);

        this.modified = false;
    }

    public void setModified(boolean flag) {
        this.modified = flag;
    }

    /**
     * Works like recordPictureInsert but marks modified only when flag is true. A null flag throws
     * NullPointerException on unboxing.
     */
    public void recordPictureInsertFlagged(int i, Boolean flag) {
        if (flag.booleanValue())
            this.modified = true;
        this.actionType = 1;
        this.pictureIndex = i;
    }
    
    /**
     * Starts unmodified with both action codes at -1 and every reference null, so no undo or redo
     * case applies until a record method runs.
     */
    public UndoRecord() {
    	this.modified = false;
        this.actionType = -1;
        this.picture = null;
        this.pictureIndex = 0;
        this.cellDataList = null;
        this.subAction = -1;
        this.rangeRect = null;
        this.rangeRects = null;
    }
}
