/*
 * Holds a sheet's cells as a list of stored rows, each with its own list of cells keyed by column,
 * and edits them in place: placing, copying and moving cells, shifting, inserting and deleting
 * rows, columns and ranges, finding and replacing text, applying formats and styles over
 * rectangles, and gathering number statistics. getCell, putCell and removeCell find a stored row
 * through the inherited position lookups and pass the column work to that row's cell vector, and
 * most rectangle operations are loops over these three. Merged regions are stored in the cells
 * themselves: the top-left cell carries the span in mrow and mcol, and each covered cell has
 * bmerge set and offsets pointing back to that cell. Any row or column move therefore has to
 * rewrite those numbers together. maxColumn is raised only by appendCellText.
 */
package com.belralin.excel;

import android.graphics.Point;
import android.graphics.Rect;

import com.belralin.DebugLog;
import com.belralin.docviewer.HVnative;

/**
 * The methods here treat the inherited mvector as ColumnData rows in ascending row order, with the
 * row number in mindex; each row's ColumnDataVector holds cellData entries whose mindex is the
 * column.
 */
public class SheetCells extends MergeableCellVector {
    /**
     * Largest right edge (x + mcol - 1) of any non-empty text passed to appendCellText; it starts
     * at 0 and is never lowered.
     */
    private int maxColumn;

    public SheetCells(int maxSize) {
        this.maxColumn = 0;
        // maxSize goes into the inherited mLimit field.
        this.mLimit = maxSize;
    }

    /**
     * Writes a fresh copy of cell into each row from originalRow down to startRow in the given
     * column, raising cell.mrow by one before each copy. appendCellText stores the copies, so a
     * cell already at a target position gets the copy's text appended rather than replaced.
     */
    private void extendMergeDown(cellData cell, int startRow, int originalRow, int column) {
        int startLimit = startRow;
        // Example: startRow 3, originalRow 5, incoming mrow -2 stores copies at rows 5, 4, 3 with
        // mrow -1, 0 and 1. A new cellData is made each time, so the stored cells are separate
        // objects.
        for (int i = originalRow; i >= startLimit; i--) {
            cell.mrow++;
            cellData copy = new cellData();
            copy.setValue(cell);
            appendCellText(copy, column, i);
        }
    }

    /**
     * Re-creates a merge over range: the top-left cell takes cell's values and the span, and every
     * other cell becomes a covered cell whose mrow is its row distance back to the top. The
     * covered cells' mcol is left as it was.
     */
    private void setMergedRegion(cellData cell, Rect range) {
        for (int col = range.left; col <= range.right; col++) {
            for (int row = range.top; row <= range.bottom; row++) {
                // Every position in range must already hold a stored cell, because the result of
                // getCell is used without a null check.
                cellData ptr_cell = getCell(col, row);
                if (col != range.left || row != range.top) {
                    // Covered cells keep a negative row offset to the merge origin.
                    ptr_cell.mrow = (short) (range.top - row);
                    ptr_cell.bmerge = true;
                } else {
                    ptr_cell.setValue(cell);
                    // Example: top 6, bottom 8 gives the origin mrow 3, and rows 7 and 8 get -1
                    // and -2.
                    ptr_cell.mrow = (short) ((range.bottom - range.top) + 1);
                    ptr_cell.mcol = cell.mcol;
                    ptr_cell.bmerge = false;
                }
            }
        }
    }

    /**
     * Marks every cell in rect as covered and gives the rows in each column the offsets rowOffset,
     * rowOffset - 1, rowOffset - 2 and so on, top to bottom.
     */
    private void setMergeOffsets(Rect rect, int rowOffset) {
        for (int c = rect.left; c <= rect.right; c++) {
            int offset = 0;
            for (int r = rect.top; r <= rect.bottom; r++) {
                cellData ptr_cell = getCell(c, r);
                // Example: rowOffset -2 over rows 7 to 9 sets -2, -3 and -4. Each column restarts
                // at rowOffset.
                ptr_cell.mrow = (short) (rowOffset - offset);
                ptr_cell.bmerge = true;
                offset++;
            }
        }
    }

    /**
     * Subtracts span from mrow and sets bmerge for the cells in range. right and bottom are
     * exclusive here, unlike the other range loops, so a rect with right = left + 1 touches one
     * column. Every visited position must hold a stored cell.
     */
    private void reduceMergeSpan(Rect range, int span) {
        for (int col = range.left; col < range.right; col++) {
            for (int row = range.top; row < range.bottom; row++) {
                cellData ptr_cell = getCell(col, row);
                ptr_cell.mrow -= span;
                ptr_cell.bmerge = true;
            }
        }
    }

    /**
     * Removes every cell of range except its top-left origin. The merge callers then reset the
     * origin's mcol and mrow to 1, which leaves a plain cell.
     */
    private void clearMergedRegion(Rect range, boolean destrucive) {
        for (int r = range.top; r <= range.bottom; r++) {
            for (int c = range.left; c <= range.right; c++) {
                if (r != range.top || c != range.left) {
                    removeCell(c, r);
                }
            }
        }
    }

    /**
     * Sends column, row, mrow and mcol of every stored cell to DebugLog, four entries per cell.
     * insertColumns calls it after shifting.
     */
    private void logAllCells() {
        for (int i = 0; i < this.mvector.size(); i++) {
            ColumnData row = (ColumnData) this.mvector.elementAt(i);
            ColumnDataVector colVec = row.getColumns();
            for (int j = 0; j < colVec.mvector.size(); j++) {
                int ridx = row.getIndex();
                cellData c = (cellData) colVec.mvector.elementAt(j);
                DebugLog.log("x =", String.valueOf(c.getIndex()));
                DebugLog.log("y =", String.valueOf(ridx));
                DebugLog.log("mrow=", String.valueOf(c.mrow));
                DebugLog.log("mcol=", String.valueOf(c.mcol));
            }
        }
    }

    /**
     * Reads the index of the last list entry, which is the highest row because the list is
     * ascending. An empty sheet gives 0, the same as a sheet whose only row is 0;
     * getLastRowOrMinusOne tells these apart.
     */
    public int getLastRowIndex() {
        if (this.mvector.size() > 0) {
            return ((ColumnData) this.mvector.elementAt(this.mvector.size() - 1)).mindex;
        }
        return 0;
    }

    /**
     * startRowIdx and startColIdx are positions in the row list and the cell list, not sheet
     * coordinates. The returned Point holds the sheet row in y and the sheet column in x. The
     * search runs from the start position to the end of the sheet, then wraps to the rows before
     * startRowIdx, and returns null when nothing matches. Cells of the start row that lie before
     * startColIdx are not visited on the wrap.
     */
    public Point findTextForward(int startRowIdx, int startColIdx, String matchText, boolean matchCase) {
        // Lowered once, for the case-insensitive branch, which also lowers each cell's text before
        // comparing.
        String findstr = matchText.toLowerCase();
        Point info = new Point();
        for (int i = startRowIdx; i < this.mvector.size(); i++) {
            ColumnData cd = (ColumnData) this.mvector.elementAt(i);
            for (int j = startColIdx; j < cd.getColumns().mvector.size(); j++) {
                cellData cell = (cellData) cd.getColumns().mvector.elementAt(j);
                // Only cells with text and mtype 0 or 2 are searched. In replaceText and
                // getStatistics, mtype 2 marks numbers and mtype 1 formulas.
                if (cell != null && cell.mcellString != null && (cell.mtype == 0 || cell.mtype == 2)) {
                    if (matchCase) {
                        // subSequence over the full length passes the whole search string to
                        // contains as a CharSequence.
                        if (cell.mcellString.contains(matchText.subSequence(0, matchText.length()))) {
                            info.y = cd.mindex;
                            info.x = cell.mindex;
                            return info;
                        }
                    } else if (cell.mcellString.toLowerCase().contains(findstr.subSequence(0, findstr.length()))) {
                        info.y = cd.mindex;
                        info.x = cell.mindex;
                        return info;
                    }
                }
            }
            // The start column only applies to the start row.
            startColIdx = 0;
        }
        // Wrap-around pass over the rows above the start row, each read from its first cell.
        for (int i2 = 0; i2 < startRowIdx; i2++) {
            ColumnData cd2 = (ColumnData) this.mvector.elementAt(i2);
            for (int j2 = 0; j2 < cd2.getColumns().mvector.size(); j2++) {
                cellData cell2 = (cellData) cd2.getColumns().mvector.elementAt(j2);
                if (cell2 != null && cell2.mcellString != null && (cell2.mtype == 0 || cell2.mtype == 2)) {
                    if (matchCase) {
                        if (cell2.mcellString.contains(matchText.subSequence(0, matchText.length()))) {
                            info.y = cd2.mindex;
                            info.x = cell2.mindex;
                            return info;
                        }
                    } else if (cell2.mcellString.toLowerCase().contains(findstr.subSequence(0, findstr.length()))) {
                        info.y = cd2.mindex;
                        info.x = cell2.mindex;
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * cellIndex is a sheet row and cellColSec a sheet column. The result is a pair of list
     * positions: y indexes the row list and x the row's cell list. With findMerge false, an exact
     * column match wins. With findMerge true, the exact cell is skipped. In both modes, the first
     * uncovered cell to the right of cellColSec is returned.
     */
    public Point findCellPosition(int cellIndex, int cellColSec, boolean findMerge) {
        Point tmp = new Point();
        for (int i = 0; i < this.mvector.size(); i++) {
            ColumnData colu = (ColumnData) this.mvector.elementAt(i);
            if (cellIndex == colu.mindex) {
                for (int j = 0; j < colu.getColumns().mvector.size(); j++) {
                    cellData cd = (cellData) colu.getColumns().mvector.elementAt(j);
                    if (cd.mindex == cellColSec) {
                        if (!findMerge) {
                            tmp.y = i;
                            tmp.x = j;
                            return tmp;
                        }
                    } else if (cd.mindex > cellColSec && !cd.bmerge) {
                        tmp.y = i;
                        tmp.x = j;
                        return tmp;
                    }
                }
                // With no match in the row, the loop moves on. The next stored row has a larger
                // index, so the following iteration returns its first cell.
                continue;
            } else if (cellIndex < colu.mindex) {
                tmp.y = i;
                tmp.x = 0;
                return tmp;
            }
        }
        // (0, 0) is returned when no stored row is at or below cellIndex, and also when the list
        // is empty.
        tmp.y = 0;
        tmp.x = 0;
        return tmp;
    }

    /**
     * findPostion gives the list position of row ny; any negative value is taken to mean the row
     * is not stored, and null is returned. Otherwise the row's cell vector looks up column nx.
     */
    public cellData getCell(int nx, int ny) {
        int index = findPostion(ny);
        ColumnDataVector v = null;
        if (index >= 0) {
            ColumnData columnData = (ColumnData) this.mvector.elementAt(index);
            if (columnData != null) {
                v = columnData.getColumns();
            }
        }
        if (v != null) {
            return v.findValue(nx);
        }
        return null;
    }

    /**
     * Same row lookup as getCell, returning the whole row entry or null.
     */
    public ColumnData getRow(int ny) {
        int index = findPostion(ny);
        if (index >= 0) {
            return (ColumnData) this.mvector.elementAt(index);
        }
        return null;
    }

    /**
     * Copies parts of the cell at (oldx, oldy) into a new cell at (newx, newy). Columns above 255
     * are ignored for the source, and nothing is stored for such a target. When the source
     * position is empty, the target is removed, so pasting an empty cell clears it.
     */
    public void pasteSelected(int oldx, int oldy, int newx, int newy, int style) {
        if (oldx <= 255) {
            cellData cell = new cellData();
            cellData cell2 = getCell(oldx, oldy);
            if (cell2 != null) {
                // style picks which set_Select_ method fills the new cell; any value other than 0
                // to 4 behaves like 0.
                switch (style) {
                    case 0:
                        cell.set_Select_All(cell2);
                        break;
                    case 1:
                        cell.set_Select_Formula(cell2);
                        break;
                    case 2:
                        cell.set_Select_value(cell2);
                        break;
                    case 3:
                        cell.set_Select_format(cell2);
                        break;
                    case 4:
                        cell.set_Select_ExceptBorder(cell2);
                        break;
                    default:
                        cell.set_Select_All(cell2);
                        break;
                }
                if (newx <= 255) {
                    putCell(cell, newx, newy);
                    return;
                }
                return;
            }
            removeCell(newx, newy);
        }
    }

    /**
     * Copies the source's values into a new cellData with setValue, so the stored result is a
     * separate object from the source. bmove decides whether the source is removed first. An empty
     * source clears the target. Columns above 255 follow the same limits as pasteSelected.
     */
    public void moveOrCopyCell(int px, int py, int npx, int npy, boolean bmove) {
        if (px <= 255) {
            cellData cell = new cellData();
            cellData ptr_cell = getCell(px, py);
            if (ptr_cell != null) {
                cell.setValue(ptr_cell);
                if (bmove) {
                    // The source is removed before the put. Moving a cell onto its own position
                    // therefore still leaves it in place.
                    removeCell(px, py);
                }
                if (npx <= 255) {
                    putCell(cell, npx, npy);
                    return;
                }
                return;
            }
            removeCell(npx, npy);
        }
    }

    /**
     * Within columns left to right, pulls every row below the rect up by the rect's height
     * (rowsInserted + 1), overwriting the rect, then clears the rows freed at the end. When
     * nothing is stored below the rect, it only clears the rect.
     */
    public void insertRowsInRect(Rect aRect) {
        int rowsInserted = aRect.bottom - aRect.top;
        int nIndex = aRect.top;
        // The assignment inside the condition makes nIndex the last stored row. It falls back to
        // aRect.top when the list is empty or the last row is above the rect.
        if (this.mvector.size() > 0 && (nIndex = ((ColumnData) this.mvector.elementAt(this.mvector.size() - 1)).getIndex()) < aRect.top) {
            nIndex = aRect.top;
        }
        if (nIndex > aRect.bottom) {
            // Example: top 2, bottom 3, last row 6 give rowsInserted 1. Rows 4 to 6 move to rows 2
            // to 4, and rows 5 and 6 are then cleared.
            for (int i = aRect.bottom + 1; i <= nIndex; i++) {
                for (int j = aRect.left; j <= aRect.right; j++) {
                    cellData cel = getCell(j, i);
                    if (cel != null) {
                        putCell(cel, j, i - (rowsInserted + 1));
                    } else {
                        // An empty source position removes the target, so gaps move up along with
                        // the cells.
                        removeCell(j, i - (rowsInserted + 1));
                    }
                }
            }
            // Clears the last rowsInserted + 1 rows, which the shift has already copied upward.
            for (int i2 = nIndex - rowsInserted; i2 <= nIndex; i2++) {
                for (int j2 = aRect.left; j2 <= aRect.right; j2++) {
                    removeCell(j2, i2);
                }
            }
            return;
        }
        for (int i3 = aRect.top; i3 <= aRect.bottom; i3++) {
            for (int j3 = aRect.left; j3 <= aRect.right; j3++) {
                removeCell(j3, i3);
            }
        }
    }

    /**
     * Sets mfmtType on every position of rect and creates the cells that are missing. For cells
     * holding non-empty numeric text, it also rebuilds the text in the new format.
     */
    public void setFormatType(Rect rect, byte nRefType) {
        for (int c = rect.left; c <= rect.right; c++) {
            for (int r = rect.top; r <= rect.bottom; r++) {
                cellData cell = getCell(c, r);
                if (cell == null) {
                    cell = new cellData();
                    putCell(cell, c, r);
                }
                cell.mfmtType = nRefType;
                // The display string is rebuilt only for non-empty numeric cells. Text and empty
                // cells keep their string and only store the new type.
                if (!(cell.mcellString == null || cell.mcellString.length() == 0 || !cell.isnumber())) {
                    HVnative HVlib = new HVnative();
                    ExcelFmtString fmt = new ExcelFmtString();
                    fmt.mValue = cell.getBValue();
                    fmt.mfmttype = cell.mfmtType;
                    // The formatted text is read back from fmt.mFmtString after the native call,
                    // using the cell's numeric value and the new format type.
                    HVlib.ExcelGetFmtString(fmt, fmt.mfmttype);
                    cell.setCellString(fmt.mFmtString);
                }
            }
        }
    }

    /**
     * Flips one flag on the first visited cell, (left, top), because columns are the outer loop.
     * Every later cell is then set to that same result, so a mixed selection becomes uniform.
     * Example: if the first cell is bold, the whole rect ends up not bold. Missing cells are
     * created first.
     */
    public void toggleStyle(Rect rect, int nStyle) {
        boolean tagBool = false;
        boolean isFirst = true;
        for (int c = rect.left; c <= rect.right; c++) {
            for (int r = rect.top; r <= rect.bottom; r++) {
                cellData pCell = getCell(c, r);
                if (pCell == null) {
                    pCell = new cellData();
                    putCell(pCell, c, r);
                }
                // nStyle 1 is mBlod, 2 is mItalic and 3 is mUnderLine. Any other value only
                // creates the missing cells.
                switch (nStyle) {
                    case 1:
                        if (!isFirst) {
                            pCell.mBlod = tagBool;
                            break;
                        } else {
                            if (pCell.mBlod) {
                                pCell.mBlod = false;
                            } else {
                                pCell.mBlod = true;
                            }
                            tagBool = pCell.mBlod;
                            isFirst = false;
                            break;
                        }
                    case 2:
                        if (!isFirst) {
                            pCell.mItalic = tagBool;
                            break;
                        } else {
                            if (pCell.mItalic) {
                                pCell.mItalic = false;
                            } else {
                                pCell.mItalic = true;
                            }
                            tagBool = pCell.mItalic;
                            isFirst = false;
                            break;
                        }
                    case 3:
                        if (!isFirst) {
                            pCell.mUnderLine = tagBool;
                            break;
                        } else {
                            if (pCell.mUnderLine) {
                                pCell.mUnderLine = false;
                            } else {
                                pCell.mUnderLine = true;
                            }
                            tagBool = pCell.mUnderLine;
                            isFirst = false;
                            break;
                        }
                }
            }
        }
    }

    /**
     * Applies one setting, chosen by type, to every position of rect, creating missing cells even
     * when type matches no case. nColor feeds types 2 to 5, and nValue feeds only type 1.
     */
    public void setCellFormat(Rect rect, int nColor, int type, float nValue) {
        int col = rect.left;
        while (col <= rect.right) {
            int row = rect.top;
            while (row <= rect.bottom) {
                cellData pCell = getCell(col, row);
                if (pCell == null) {
                    pCell = new cellData();
                    putCell(pCell, col, row);
                }
                switch (type) {
                    case 1:
                        // The float is truncated to int, then narrowed to byte, so sizes above 127
                        // wrap. Example: 200.0 stores -56.
                        pCell.mfontsize = (byte) ((int) nValue);
                        break;
                    case 2:
                        pCell.mCharColor = nColor;
                        break;
                    case 3:
                        pCell.mFillColor = nColor;
                        pCell.bfill = true;
                        break;
                    case 4:
                        pCell.mlineColor = nColor;
                        // Setting the line color also sets bline to 15.
                        pCell.bline = 15;
                        break;
                    case 5:
                        // For type 5, nColor works as a switch: 0 clears mAuto and any other value
                        // sets it.
                        if (nColor == 0) {
                            pCell.mAuto = false;
                            break;
                        } else {
                            pCell.mAuto = true;
                            break;
                        }
                }
                row++;
            }
            col++;
        }
    }

    /**
     * Clears the content of the stored cells in rect without creating or removing cells. If the
     * cell under the selection's mouse point is among them, the cell edit box is also emptied, so
     * it does not keep showing the old text.
     */
    public void clearSelectedContent(Rect rect, SheetView sv) {
        CellSelection mmouseImage = sv.getMmouseImage();
        Point cp = mmouseImage.getMousePoint();
        cellData ptr_cell = getCell(cp.x, cp.y);
        for (int r = rect.top; r <= rect.bottom; r++) {
            for (int c = rect.left; c <= rect.right; c++) {
                cellData source = getCell(c, r);
                if (source != null) {
                    source.clearContent();
                    // The test compares object identity, which works because getCell returns the
                    // stored objects.
                    if (ptr_cell != null && ptr_cell == source) {
                        sv.getmCellEditText().setText("");
                    }
                }
            }
        }
    }

    /**
     * mmodel is split into a low five-bit field and bits 5 to 7. Each call replaces one field and
     * keeps the other. Missing cells are created unless nModel is 1.
     */
    public void setCellModel(Rect rect, short nModel) {
        for (int col = rect.left; col <= rect.right; col++) {
            for (int row = rect.top; row <= rect.bottom; row++) {
                cellData pCell = getCell(col, row);
                if (pCell != null) {
                    // Values below 31 go into the low five bits, others into bits 5 to 7.
                    if (nModel < 31) {
                        // Example: mmodel 0x25 with nModel 3 gives 0x23. In the other branch, 0x25
                        // with nModel 0x40 gives 0x05 | 0x40 = 0x45.
                        pCell.mmodel = (short) (pCell.mmodel & (~0x1f));
                        pCell.mmodel = (short) (pCell.mmodel | nModel);
                    } else {
                        pCell.mmodel = (short) (pCell.mmodel & (~0xe0));
                        pCell.mmodel = (short) (pCell.mmodel | nModel);
                    }
                } else if (nModel != 1) {
                    pCell = new cellData();
                    putCell(pCell, col, row);
                    if (nModel < 31) {
                        pCell.mmodel = (short) (pCell.mmodel & (~0x1f));
                        pCell.mmodel = (short) (pCell.mmodel | nModel);
                    } else {
                        pCell.mmodel = (short) (pCell.mmodel & (~0xe0));
                        pCell.mmodel = (short) (pCell.mmodel | nModel);
                    }
                }
            }
        }
    }

    /**
     * Stores ptr_data at column x of row y. The inherited findinsertPostion gives the list
     * position where row y is or would be inserted. An existing row takes the cell through
     * insertOrModifyCellData; otherwise a new row holding just this cell is inserted.
     */
    public void putCell(cellData ptr_data, int x, int y) {
        ColumnData tmpcd = null;
        int pos = findinsertPostion(y);
        if (pos < this.mvector.size()) {
            tmpcd = (ColumnData) this.mvector.elementAt(pos);
        }
        // The entry at that position may belong to a later row, or the position may be one past
        // the end, so a row index equal to y is needed before the cell can be added to it.
        if (tmpcd != null && tmpcd.mindex == y) {
            ColumnDataVector columns = tmpcd.getColumns();
            // setIndex changes the caller's object, so the cell passed in has its column set to x.
            ptr_data.setIndex(x);
            columns.insertOrModifyCellData(ptr_data);
            return;
        }
        ptr_data.setIndex(x);
        ColumnData pdVec = new ColumnData(y);
        pdVec.getColumns().insertOrModifyCellData(ptr_data);
        insertOrModifyValueInVector(pdVec);
    }

    /**
     * Looks for merges that only partly overlap the rows of srcRange, scanning from srcRange.left
     * to the inherited MaxColumnNum on each row. With bShowWindows, it returns true at the first
     * one found and changes nothing. Otherwise, each such merge is split back into single cells
     * and false is returned. Only rows are compared, not columns.
     */
    public boolean checkMergeOverflow(Rect srcRange, boolean bShowWindows) {
        for (int y = srcRange.top; y <= srcRange.bottom; y++) {
            for (int x = srcRange.left; x <= MaxColumnNum; x++) {
                cellData source = getCell(x, y);
                if (source != null) {
                    Rect r = new Rect();
                    r.left = x;
                    r.top = y;
                    // A covered cell is followed back to its origin through its mcol and mrow
                    // offsets. That origin must be stored, since its fields are read directly.
                    if (source.bmerge) {
                        r.left += source.mcol;
                        r.top += source.mrow;
                        source = getCell(x + source.mcol, y + source.mrow);
                    }
                    if (source.mcol > 1 || source.mrow > 1) {
                        r.right = ((r.left + source.mcol) - 1);
                        r.bottom = ((r.top + source.mrow) - 1);
                        // Example: an origin at row 3 with mrow 3 spans rows 3 to 5. Against
                        // srcRange rows 4 to 6, r.top 3 is less than 4, so it counts as
                        // overflowing.
                        if (r.top < srcRange.top || r.bottom > srcRange.bottom) {
                            if (bShowWindows) {
                                return true;
                            }
                            // Removes the covered cells and shrinks the origin to a single cell,
                            // so later row edits need not keep the merge intact.
                            clearMergedRegion(r, false);
                            source.mcol = 1;
                            source.mrow = 1;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Replaces every occurrence of source in the uncovered, non-formula cells that have text, then
     * retypes each of those cells from its new text.
     */
    public boolean replaceText(String source, String replace, boolean isMatchCase) {
        boolean bret = false;
        for (int i = 0; i < this.mvector.size(); i++) {
            ColumnData cd = (ColumnData) this.mvector.elementAt(i);
            for (int j = 0; j < cd.getColumns().mvector.size(); j++) {
                cellData cell = (cellData) cd.getColumns().mvector.elementAt(j);
                if (!(cell == null || cell.bmerge || cell.mcellString == null || cell.mtype == 1)) {
                    if (isMatchCase) {
                        cell.mcellString = cell.mcellString.replace(source, replace);
                    } else {
                        cell.mcellString = FindReplaceHelper.replaceIgnoreCase(cell.mcellString, source, replace);
                    }
                    // bret becomes true for every eligible cell visited, whether or not its text
                    // contained source.
                    bret = true;
                    // Text that parses as a number becomes a numeric cell (mtype 2, mresultType 1)
                    // with mBValue updated. Any other text becomes plain text (mtype 0).
                    if (CellAddressUtils.isNumeric(cell.mcellString)) {
                        cell.mBValue = Double.parseDouble(cell.mcellString);
                        cell.mtype = 2;
                        cell.bIsShowText = false;
                        cell.mresultType = 1;
                    } else {
                        cell.mtype = 0;
                        cell.mresultType = 0;
                    }
                }
            }
        }
        return bret;
    }

    /**
     * Same lookup as getLastRowIndex, but an empty sheet gives -1, so row 0 stays distinct. The
     * list entry is read through CellIndex, which provides mindex.
     */
    public int getLastRowOrMinusOne() {
        if (this.mvector.size() != 0) {
            return ((CellIndex) this.mvector.get(this.mvector.size() - 1)).mindex;
        }
        return -1;
    }

    /**
     * Mirror of findTextForward. It reads leftward from list position startColIdx in row position
     * startRowIdx, continues up through earlier rows from each row's last cell, then wraps to the
     * bottom of the sheet and walks back up, down to the row after the start. It returns null when
     * nothing matches.
     */
    public Point findTextBackward(int startRowIdx, int startColIdx, String findString, boolean matchCase) {
        String findstr = findString.toLowerCase();
        Point info = new Point();
        boolean hasCompeted = false;
        int i = startRowIdx;
        while (i >= 0) {
            ColumnData cd = (ColumnData) this.mvector.elementAt(i);
            // startColIdx must be a valid cell position in the start row, because cells are
            // fetched by position with no bounds check.
            for (int j = startColIdx; j >= 0; j--) {
                cellData cell = (cellData) cd.getColumns().mvector.elementAt(j);
                if (cell != null && cell.mcellString != null && (cell.mtype == 0 || cell.mtype == 2)) {
                    if (matchCase) {
                        if (cell.mcellString.contains(findString.subSequence(0, findString.length()))) {
                            info.y = cd.mindex;
                            info.x = cell.mindex;
                            hasCompeted = true;
                            break;
                        }
                    } else if (cell.mcellString.toLowerCase().contains(findstr.subSequence(0, findstr.length()))) {
                        info.y = cd.mindex;
                        info.x = cell.mindex;
                        hasCompeted = true;
                        break;
                    }
                }
            }
            if (!hasCompeted) {
                if (i != 0) {
                    // When the row has no match, the next row up is searched from its last cell,
                    // so the start column only limits the first row.
                    startColIdx = ((ColumnData) this.mvector.elementAt(i - 1)).getColumns().mvector.size() - 1;
                }
                i--;
            } else {
                return info;
            }
        }
        // Wrap-around pass from the last stored row up to, but not including, the start row.
        for (int i2 = this.mvector.size() - 1; i2 > startRowIdx; i2--) {
            ColumnData cd2 = (ColumnData) this.mvector.elementAt(i2);
            for (int j2 = cd2.getColumns().mvector.size() - 1; j2 >= 0; j2--) {
                cellData cell2 = (cellData) cd2.getColumns().mvector.elementAt(j2);
                if (cell2 != null && cell2.mcellString != null && (cell2.mtype == 0 || cell2.mtype == 2)) {
                    if (matchCase) {
                        if (cell2.mcellString.contains(findString.subSequence(0, findString.length()))) {
                            info.y = cd2.mindex;
                            info.x = cell2.mindex;
                            return info;
                        }
                    } else if (cell2.mcellString.toLowerCase().contains(findstr.subSequence(0, findstr.length()))) {
                        info.y = cd2.mindex;
                        info.x = cell2.mindex;
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Removes the cell at (nx, ny) if its row is stored. A row whose last cell is removed is
     * dropped from the list as well.
     */
    public void removeCell(int nx, int ny) {
        int index = findPostion(ny);
        ColumnDataVector v = null;
        if (index >= 0) {
            ColumnData columnData = (ColumnData) this.mvector.elementAt(index);
            if (columnData != null) {
                v = columnData.getColumns();
                v.removeData(nx);
            }
        }
        // index is still the position found above, because only the row's cell vector has changed
        // since then.
        if (v != null && v.mvector.size() == 0) {
            this.mvector.remove(index);
        }
    }

    /**
     * Clears content of the stored cells in rect. The cells themselves stay, and missing positions
     * are not created.
     */
    public void clearContents(Rect rect) {
        for (int y = rect.top; y <= rect.bottom; y++) {
            for (int x = rect.left; x <= rect.right; x++) {
                cellData cd = getCell(x, y);
                if (cd != null) {
                    cd.clearContent();
                }
            }
        }
    }

    /**
     * Stores cell at (x, y) like putCell does, but if a cell already exists there, cell's text is
     * appended to the existing text instead of replacing the cell. cell.mcellString must not be
     * null, since equals is called on it.
     */
    public void appendCellText(cellData cell, int x, int y) {
        ColumnData cd = null;
        int index = findinsertPostion(y);
        if (index < this.mvector.size()) {
            cd = (ColumnData) this.mvector.elementAt(index);
        }
        if (cd != null && cd.mindex == y) {
            // The right edge uses the incoming cell's span even when its text is appended to an
            // existing cell. Example: x 3, mcol 2 raise maxColumn to at least 4.
            if (!cell.mcellString.equals("") && this.maxColumn < cell.mcol + x - 1) {
                this.maxColumn = cell.mcol + x - 1;
            }
            ColumnDataVector columns = cd.getColumns();
            cellData tmpcell = columns.findValue(x);
            if (tmpcell != null) {
                // String.valueOf turns a null existing text into the word null before
                // concatenation.
                tmpcell.mcellString = String.valueOf(tmpcell.mcellString) + cell.mcellString;
                columns.insertOrModifyCellData(tmpcell);
            } else {
                cell.setIndex(x);
                columns.insertOrModifyCellData(cell);
            }
            return;
        }
        if (!cell.mcellString.equals("") && this.maxColumn < cell.mcol + x - 1) {
            this.maxColumn = cell.mcol + x - 1;
        }
        cell.setIndex(x);
        ColumnData tmpcd = new ColumnData(y);
        tmpcd.getColumns().insertOrModifyCellData(cell);
        insertOrModifyValueInVector(tmpcd);
    }

    /**
     * Same merge split as checkMergeOverflow, but it scans only columns left to right, and every
     * row from srcRange.top to the last stored row. Merges lying wholly below the rect are not
     * treated as overflowing.
     */
    public boolean checkMergeOverflowLimited(Rect srcRange, boolean bShowWindows) {
        // An empty sheet gives lastRow 0, so only row 0 is scanned and nothing is found.
        int lastRow = this.mvector.size() > 0 ? ((ColumnData) this.mvector.elementAt(this.mvector.size() - 1)).getIndex() : 0;
        for (int x = srcRange.left; x <= srcRange.right; x++) {
            for (int y = srcRange.top; y <= lastRow; y++) {
                cellData source = getCell(x, y);
                if (source != null) {
                    Rect r = new Rect();
                    r.left = x;
                    r.top = y;
                    if (source.bmerge) {
                        r.left += source.mcol;
                        r.top += source.mrow;
                        source = getCell(x + source.mcol, y + source.mrow);
                    }
                    if (source.mcol > 1 || source.mrow > 1) {
                        r.right = ((r.left + source.mcol) - 1);
                        r.bottom = ((r.top + source.mrow) - 1);
                        if (r.top < srcRange.top || r.bottom > srcRange.bottom) {
                            if (bShowWindows) {
                                return true;
                            }
                            clearMergedRegion(r, false);
                            source.mcol = 1;
                            source.mrow = 1;
                        }
                    }
                }
            }
        }
        return false;
    }

    public int getMaxColumn() {
        return this.maxColumn;
    }

    /**
     * Passes each stored row's index and this sheet to the row's vector, so column insertion can
     * also update merge cells. The debug dump follows.
     */
    public void insertColumns(int start, int end) {
        int n = this.mvector.size();
        for (int i = 0; i < n; i++) {
            ColumnData cd = (ColumnData) this.mvector.elementAt(i);
            cd.getColumns().insert_insertFromToWithMerge(start, end, cd.getIndex(), this);
        }
        logAllCells();
    }

    /**
     * Within columns left to right, moves every stored cell from rect.top down to the last stored
     * row down by the rect's height. It returns at once when no stored row is at or below
     * rect.top.
     */
    public void shiftRowsDown(Rect rect) {
        int getGlobalRow = rect.top;
        int rowsInserted = (rect.bottom - rect.top) + 1;
        if (this.mvector.size() > 0 && (getGlobalRow = ((ColumnData) this.mvector.elementAt(this.mvector.size() - 1)).getIndex()) < rect.top) {
            return;
        }
        if (getGlobalRow >= rect.top) {
            // The walk runs bottom-up, so a moved cell never lands on a row that has not been
            // moved yet. Example: top 2, bottom 3, last row 5 move rows 5, 4, 3, 2 to 7, 6, 5, 4.
            for (int i = getGlobalRow; i >= rect.top; i--) {
                for (int j = rect.left; j <= rect.right; j++) {
                    cellData pcell = getCell(j, i);
                    if (pcell != null) {
                        putCell(pcell, j, i + rowsInserted);
                        // The old position is removed after the put. A removal first could delete
                        // the row the cell is read from when it holds only that cell.
                        removeCell(j, i);
                    }
                }
            }
        }
    }

    /**
     * Writes cell at (x, y). If a cell is already stored there, the values are copied into it with
     * setValue and the existing object stays. Otherwise the given object itself is stored, with
     * its column set to x.
     */
    public void setCellValue(cellData cell, int x, int y) {
        ColumnData cd = null;
        int index = findinsertPostion(y);
        if (index < this.mvector.size()) {
            cd = (ColumnData) this.mvector.elementAt(index);
        }
        if (cd == null || cd.mindex != y) {
            cell.setIndex(x);
            ColumnData tmpcd = new ColumnData(y);
            tmpcd.getColumns().insertOrModifyCellData(cell);
            insertOrModifyValueInVector(tmpcd);
            return;
        }
        ColumnDataVector columns = cd.getColumns();
        cellData tmpcell = columns.findValue(x);
        if (tmpcell != null) {
            tmpcell.setValue(cell);
            columns.insertOrModifyCellData(tmpcell);
            return;
        }
        cell.setIndex(x);
        columns.insertOrModifyCellData(cell);
    }

    /**
     * startRowIdx is a sheet row and startColIdx a sheet column. The result holds list positions:
     * y for the row list and x for the cell list. It finds the uncovered cell before the start and
     * wraps to the last cell of the sheet at (0, 0).
     */
    public Point getPreviousCell(int startRowIdx, int startColIdx) {
        Point info = new Point();
        // This wrap reads the last row entry, so the list must not be empty.
        if (startRowIdx == 0 && startColIdx == 0) {
            info.y = this.mvector.size() - 1;
            info.x = ((ColumnData) this.mvector.elementAt(info.y)).getColumns().mvector.size() - 1;
            return info;
        }
        for (int i = this.mvector.size() - 1; i >= 0; i--) {
            ColumnData cd = (ColumnData) this.mvector.elementAt(i);
            if (startRowIdx == cd.mindex) {
                for (int j = cd.getColumns().mvector.size() - 1; j >= 0; j--) {
                    cellData cell = (cellData) cd.getColumns().mvector.elementAt(j);
                    // At column 0 the result is the end of the previous stored row, or of the last
                    // stored row when this is the first one.
                    if (startColIdx == 0) {
                        info.y = i > 0 ? i - 1 : this.mvector.size() - 1;
                        info.x = ((ColumnData) this.mvector.elementAt(info.y)).getColumns().mvector.size() - 1;
                        return info;
                    } else if (cell.mindex < startColIdx && !cell.bmerge) {
                        info.y = i;
                        info.x = j;
                        return info;
                    }
                }
                continue;
            } else if (startRowIdx > cd.mindex) {
                info.y = i;
                info.x = cd.getColumns().mvector.size() - 1;
                return info;
            }
        }
        info.y = 0;
        info.x = 0;
        return info;
    }

    /**
     * Removes columns left to right from every stored row inside rect's rows, through each row's
     * deleteFromTo. Merges crossing those rows are split first, so no covered cell is left
     * pointing into a shifted region.
     */
    public void deleteRange(Rect rect) {
        int index = 0;
        checkMergeOverflow(rect, false);
        int n = this.mvector.size();
        int i = rect.top;
        while (true) {
            if (i > rect.bottom) {
                break;
            }
            index = findPostion(i);
            if (index != -1) {
                break;
            }
            i++;
        }
        // With no stored row in the rect, the walk starts at position 0. That row lies outside the
        // rect, so the loop below stops at once.
        if (index == -1) {
            index = 0;
        }
        int i2 = index;
        while (i2 < n) {
            ColumnData cd = (ColumnData) this.mvector.elementAt(i2);
            ColumnDataVector colVec = cd.getColumns();
            // Stored rows are consecutive in the list, so the first row beyond rect.bottom ends
            // the walk.
            if (cd.getIndex() < rect.top || cd.getIndex() > rect.bottom) {
                break;
            }
            colVec.deleteFromTo(rect.left, rect.right);
            i2++;
        }
    }

    /**
     * Same walk as deleteRange, but it calls insertFromTo on each row in the rect instead of
     * deleting columns.
     */
    public void insertRange(Rect rect) {
        int index = 0;
        checkMergeOverflow(rect, false);
        int n = this.mvector.size();
        int i = rect.top;
        while (true) {
            if (i > rect.bottom) {
                break;
            }
            index = findPostion(i);
            if (index != -1) {
                break;
            }
            i++;
        }
        if (index == -1) {
            index = 0;
        }
        int i2 = index;
        while (i2 < n) {
            ColumnData cd = (ColumnData) this.mvector.elementAt(i2);
            ColumnDataVector colVec = cd.getColumns();
            if (cd.getIndex() < rect.top || cd.getIndex() > rect.bottom) {
                break;
            }
            colVec.insertFromTo(rect.left, rect.right);
            i2++;
        }
    }

    /**
     * Deletes sheet rows row_start to row_end. Before removeRows closes the gap, it rewrites the
     * merges that cross the band so they still describe the rows that remain. The points array
     * records merge origins already rewritten, so a merge met again is not adjusted twice.
     */
    public void deleteRows(int row_start, int row_end) {
        int firstRowIndex = 0;
        int counts_point = 0;
        Point[] points = new Point[255];
        int n = this.mvector.size();
        for (int i = row_start; i <= row_end; i++) {
            firstRowIndex = findPostion(i);
            if (firstRowIndex != -1) {
                break;
            }
        }
        if (firstRowIndex == -1) {
            firstRowIndex = 0;
        }
        // The rows are walked from the end back to the first stored row in the band, skipping rows
        // outside it.
        int i2 = n - 1;
        while (i2 >= firstRowIndex) {
            CellIndex cellIndex = (CellIndex) this.mvector.elementAt(i2);
            if (cellIndex.getIndex() < row_start || cellIndex.getIndex() > row_end) {
                i2--;
            } else {
                ColumnDataVector columnDataVector = ((ColumnData) this.mvector.elementAt(i2)).getColumns();
                int k = 0;
                while (k < columnDataVector.mvector.size()) {
                    cellData dd = (cellData) columnDataVector.mvector.elementAt(k);
                    if (dd.mrow > 1) {
                        // A merge starting in the deleted rows moves its origin below them.
                        if (dd.mrow > row_end - cellIndex.getIndex()) {
                            Point point = new Point();
                            point.x = dd.getIndex();
                            point.y = cellIndex.getIndex();
                            points[counts_point] = point;
                            counts_point++;
                            Rect rect = new Rect();
                            rect.left = dd.getIndex();
                            rect.right = (rect.left + dd.mcol) - 1;
                            rect.top = row_end + 1;
                            // Example: an origin at row 4 with mrow 5 (rows 4 to 8) and deletion
                            // of rows 3 to 5. Since 5 > 1, the merge is rebuilt over rows 6 to 8
                            // (bottom 6 + 5 - 1 - 2 = 8), and after renumbering those become rows
                            // 3 to 5.
                            rect.bottom = ((rect.top + dd.mrow) - (row_end - cellIndex.getIndex())) - 2;
                            setMergedRegion(dd, rect);
                        }
                    } else if (i2 == firstRowIndex && dd.bmerge) {
                        Point point2 = new Point();
                        point2.x = dd.getIndex() + dd.mcol;
                        point2.y = cellIndex.getIndex() + dd.mrow;
                        boolean bExsit = false;
                        for (int i3 = 0; i3 < counts_point; i3++) {
                            if (points[i3].x == point2.x && points[i3].y == point2.y) {
                                bExsit = true;
                            }
                        }
                        if (!bExsit) {
                            points[counts_point] = point2;
                            counts_point++;
                            cellData dd2 = getCell(point2.x, point2.y);
                            // Example: the origin at row 3 has mrow 5 (rows 3 to 7) and the
                            // covered cell at row 5 has mrow -2, with rows 5 and 6 deleted.
                            // cell_mrow is 2 and cell_mrow2 is 1, so the origin becomes 3 and row
                            // 7 gets offset -2, which becomes correct once row 7 turns into row 5.
                            int cell_mrow = (dd2.mrow + dd.mrow) - 1;
                            int cell_mrow2 = cell_mrow - (row_end - cellIndex.getIndex());
                            if (cell_mrow2 > 0) {
                                dd2.mrow = (short) (cell_mrow2 + Math.abs(dd.mrow));
                                Rect rect2 = new Rect();
                                rect2.left = dd.getIndex();
                                rect2.right = (dd.getIndex() + dd2.mcol) - 1;
                                rect2.top = row_end + 1;
                                rect2.bottom = rect2.top + cell_mrow2;
                                rect2.bottom--;
                                setMergeOffsets(rect2, dd.mrow);
                            } else {
                                // Nothing of the merge lies below the band, so only the rows above
                                // it remain, and their count is the covered cell's distance to the
                                // origin.
                                dd2.mrow = (short) Math.abs(dd.mrow);
                            }
                        }
                    }
                    k++;
                }
                i2--;
            }
        }
        // Only after the merges are fixed are the band's rows removed and the later rows
        // renumbered.
        removeRows(row_start, row_end);
    }

    /**
     * Works like insertRowsInRect, but first splits merges in the rect's columns from rect.top
     * downward. Within columns left to right, rows below the rect move up by its height and the
     * freed rows at the end are cleared; if nothing is stored below, the rect is simply cleared.
     */
    public void insertRowsAt(Rect rect) {
        int getGlobalRow = rect.top;
        checkMergeOverflowLimited(rect, false);
        int rowsInserted = (rect.bottom - rect.top) + 1;
        if (this.mvector.size() > 0) {
            int getGlobalRow2 = ((ColumnData) this.mvector.elementAt(this.mvector.size() - 1)).getIndex();
            if (getGlobalRow2 < rect.top) {
                getGlobalRow2 = rect.top;
            }
            getGlobalRow = getGlobalRow2;
        }
        // Example: top 2, bottom 3, last row 6 give rowsInserted 2. Rows 4 to 6 move to rows 2 to
        // 4, then rows 5 and 6 are cleared.
        if (getGlobalRow > rect.bottom) {
            for (int i = rect.bottom + 1; i <= getGlobalRow; i++) {
                for (int j = rect.left; j <= rect.right; j++) {
                    cellData pcell = getCell(j, i);
                    if (pcell != null) {
                        putCell(pcell, j, i - rowsInserted);
                    } else {
                        removeCell(j, i - rowsInserted);
                    }
                }
            }
            for (int i2 = (getGlobalRow - rowsInserted) + 1; i2 <= getGlobalRow; i2++) {
                for (int j2 = rect.left; j2 <= rect.right; j2++) {
                    removeCell(j2, i2);
                }
            }
            return;
        }
        for (int i3 = rect.top; i3 <= rect.bottom; i3++) {
            for (int j3 = rect.left; j3 <= rect.right; j3++) {
                removeCell(j3, i3);
            }
        }
    }

    /**
     * Drops the stored rows whose index lies in startRow to endRow and renumbers every later row
     * up by the band's height. Example: removing rows 3 to 5 turns row 8 into 8 - 2 - 1 = 5.
     */
    public void removeRows(int startRow, int endRow) {
        int j;
        int index_start = 0;
        int n = this.mvector.size();
        for (int i = startRow; i <= endRow; i++) {
            index_start = findPostion(i);
            if (index_start != -1) {
                break;
            }
        }
        if (index_start == -1) {
            j = 0;
        } else {
            j = index_start;
        }
        int i2 = n - 1;
        // Walking backwards keeps the positions not yet visited valid as entries are removed. If
        // no row lies in the band, j is 0 and all rows are walked, which renumbers only those
        // after the band.
        while (i2 >= j) {
            CellIndex cellIndex = (CellIndex) this.mvector.elementAt(i2);
            if (cellIndex.getIndex() < startRow || cellIndex.getIndex() > endRow) {
                if (cellIndex.getIndex() > endRow) {
                    cellIndex.setIndex((cellIndex.getIndex() - (endRow - startRow)) - 1);
                }
                i2--;
            } else {
                this.mvector.remove(i2);
                i2--;
            }
        }
    }

    /**
     * Prepares merges that reach into row_start from above, calls the inherited insertFromTo for
     * the band, then writes covered cells into the band's rows for those merges, so the merges
     * span the new rows.
     */
    public void moveRowRange(int row_start, int row_end) {
        int firstRowIndex = 0;
        int counts_point = 0;
        Point[] element_points = new Point[255];
        int n = this.mvector.size();
        for (int i = row_start; i <= row_end; i++) {
            firstRowIndex = findPostion(i);
            if (firstRowIndex != -1) {
                break;
            }
        }
        if (firstRowIndex == -1) {
            firstRowIndex = 0;
        }
        int i2 = firstRowIndex;
        while (i2 < n) {
            CellIndex cellIndex = (CellIndex) this.mvector.elementAt(i2);
            if (cellIndex.getIndex() < row_start) {
                i2++;
                continue;
            }
            ColumnDataVector columnDataVector = ((ColumnData) this.mvector.elementAt(i2)).getColumns();
            for (int k = 0; k < columnDataVector.mvector.size(); k++) {
                cellData dd = (cellData) columnDataVector.mvector.elementAt(k);
                // Covered cells with a negative mrow lie below their origin. Their origin is at
                // column index + mcol and row index + mrow.
                if (dd.bmerge && dd.mrow < 0) {
                    Point point2 = new Point();
                    point2.x = dd.getIndex() + dd.mcol;
                    point2.y = cellIndex.getIndex() + dd.mrow;
                    boolean bExsit = false;
                    int i3 = 0;
                    while (true) {
                        if (i3 >= counts_point) {
                            break;
                        } else if (element_points[i3].x == point2.x && element_points[i3].y == point2.y) {
                            bExsit = true;
                            break;
                        } else {
                            i3++;
                        }
                    }
                    cellData dd2 = getCell(point2.x, point2.y);
                    if (!bExsit) {
                        element_points[counts_point] = point2;
                        counts_point++;
                        // Each origin grows by the band's height only once, which the recorded
                        // points guarantee. Example: band rows 4 to 5 and origin mrow 3 give mrow
                        // 5.
                        dd2.mrow = (short) (dd2.mrow + 1 + (row_end - row_start));
                    }
                    Rect rect = new Rect();
                    rect.left = dd.getIndex();
                    rect.right = rect.left;
                    rect.right++;
                    rect.top = cellIndex.getIndex();
                    // reduceMergeSpan treats bottom and right as exclusive, so this rect covers
                    // one column from the current row down.
                    rect.bottom = ((rect.top + dd2.mrow) + dd.mrow) - (row_end - row_start + 1);
                    reduceMergeSpan(rect, row_end - row_start + 1);
                }
            }
            // Only the first row at or after row_start is examined.
            break;
        }
        // The row stored at row_start is fetched before insertFromTo runs. Its covered cells are
        // then copied into the band through extendMergeDown.
        ColumnData rowData = getRow(row_start);
        insertFromTo(row_start, row_end);
        if (rowData != null) {
            ColumnDataVector pcols = rowData.getColumns();
            for (int i4 = 0; i4 < pcols.mvector.size(); i4++) {
                cellData pcell = (cellData) pcols.mvector.elementAt(i4);
                if (pcell.bmerge && pcell.mrow < 0) {
                    cellData newCell = new cellData();
                    newCell.setValue(pcell);
                    extendMergeDown(newCell, row_start, row_end, pcell.getIndex());
                }
            }
        }
    }

    /**
     * Like shiftRowsDown, but first splits merges crossing the rect.
     */
    public void moveRowRangeAt(Rect rect) {
        // Runs before the shift, so merges crossing the rect or lying below it in its columns are
        // already single cells when they move.
        checkMergeOverflowLimited(rect, false);
        shiftRowsDown(rect);
    }

    /**
     * Fills a CellPosition with selection statistics: row counts the non-empty cells, column
     * counts the numeric ones, width sums their values, height holds the maximum and scale the
     * minimum. Example: 3, 7 and "a" give row 3, column 2, width 10, height 7, scale 3.
     */
    public CellPosition getStatistics(Rect rect) {
        CellPosition newCellPosition = new CellPosition();
        boolean bHasFirst = false;
        for (int x = rect.left; x <= rect.right; x++) {
            for (int y = rect.top; y <= rect.bottom; y++) {
                cellData cell = getCell(x, y);
                // Cells with a negative mcol or mrow are skipped, which leaves out covered cells.
                // Plain text cells with empty text are skipped as well.
                if (cell != null && cell.mcol >= 0 && cell.mrow >= 0) {
                    if (cell.mtype == 0 && (cell.mcellString == null || cell.mcellString.length() == 0)) {
                        continue;
                    }
                    newCellPosition.row++;
                    // A formula cell counts as a number only when its result type is 1.
                    if (cell.mtype == 2 || (cell.mtype == 1 && cell.mresultType == 1)) {
                        newCellPosition.column++;
                        newCellPosition.width = (float) (((double) newCellPosition.width) + cell.mBValue);
                        // The first number seeds both the maximum and the minimum, so the starting
                        // values of height and scale are never compared.
                        if (!bHasFirst) {
                            newCellPosition.height = (float) cell.mBValue;
                            newCellPosition.scale = (float) cell.mBValue;
                            bHasFirst = true;
                        } else {
                            if (newCellPosition.height < cell.mBValue) {
                                newCellPosition.height = (float) cell.mBValue;
                            }
                            if (newCellPosition.scale > cell.mBValue) {
                                newCellPosition.scale = (float) cell.mBValue;
                            }
                        }
                    }
                }
            }
        }
        return newCellPosition;
    }

    /**
     * Removes columns columnStart to columnEnd from every stored row, including merge updates,
     * through each row's vector.
     */
    public void deleteColumnRange(int columnStart, int columnEnd) {
        int n = this.mvector.size();
        for (int i = 0; i < n; i++) {
            ((ColumnData) this.mvector.elementAt(i)).getColumns().deleteColumn_deleteFromToWithMerge(columnStart, columnEnd);
        }
    }

    /**
     * Walks up from startRow - 1 and returns the top row of the nearest run of numeric cells. Gaps
     * before the run are skipped. Returns -1 when none is found. Example: numbers in rows 2 to 5
     * and startRow 7 give 2; numbers up to row 0 give 0.
     */
    public int findDataStartRow(int column, int startRow) {
        boolean bLastExist = false;
        for (int row = startRow - 1; row >= 0; row--) {
            cellData data = getCell(column, row);
            if (bLastExist && (data == null || !data.isnumber())) {
                return row + 1;
            }
            if (data != null && data.isnumber()) {
                bLastExist = true;
            }
        }
        return bLastExist ? 0 : -1;
    }

    /**
     * Same walk as findDataStartRow, but leftward along a row. Example: numbers in columns 1 to 3,
     * nothing in 4 and 5, and startColumn 6 skip 5 and 4, then read 3, 2, 1 and return 1 at column
     * 0.
     */
    public int findDataStartColumn(int startColumn, int row) {
        boolean bLastExist = false;
        for (int column = startColumn - 1; column >= 0; column--) {
            cellData data = getCell(column, row);
            if (bLastExist && (data == null || !data.isnumber())) {
                return column + 1;
            }
            if (data != null && data.isnumber()) {
                bLastExist = true;
            }
        }
        return bLastExist ? 0 : -1;
    }
}
