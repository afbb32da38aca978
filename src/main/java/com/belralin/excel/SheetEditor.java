/*
 * Applies spreadsheet editing commands to a SheetView. Most public methods read the selection from
 * the view's CellSelection, turn it into an inclusive cell rectangle with toRect, and then call
 * the view's cell store, formula store or row-height and column-width indexes. Copy and cut take
 * two steps: markCopySelection or markCutSelection saves the source corners and sets copyState,
 * and handlePasteAction later switches on that state to copy cells or paste pictures at the new
 * selection. Insert and delete rewrite formula references first and then move the cells. When a
 * merge check reports true, the move is left to a dialog listener. Those listeners reach the view
 * through the sheetView field, which is set only by executeEditAction and executeInsertAction.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.belralin.docviewer.MResource;

import java.util.Vector;

public class SheetEditor {
	
	/**
	 * Set by executeEditAction and executeInsertAction. The dialog listeners read it as
	 * owner.sheetView, so it must hold the view before any of their OK buttons is pressed.
	 */
	SheetView sheetView = null;
	
	/**
	 * Rewrites the references of every stored formula for a delete over rect. Each cell of each
	 * row in the formula store goes through shiftFormulaRefsForDelete. A non-null name replaces
	 * the formula text and a non-null value replaces the shown string; a null result leaves the
	 * cell unchanged.
	 */
	private void adjustFormulas(SheetCells formulas, Rect rect,
			InsertDeleteChoice opt) {
		FormulaRefAdjuster formulaRefAdjuster = new FormulaRefAdjuster(
				formulas);
		for (int i = 0; i < formulas.mvector.size(); i++) {
			ColumnData columnData = (ColumnData) formulas.mvector.elementAt(i);
			ColumnDataVector columns = columnData.getColumns();
			for (int j = 0; j < columns.mvector.size(); j++) {
				cellData cellData = (cellData) columns.mvector.elementAt(j);
				NamePair ret = formulaRefAdjuster.shiftFormulaRefsForDelete(
						cellData.mFormulaString, rect, opt);
				if (ret != null) {
					if (ret.name != null)
						cellData.mFormulaString = ret.name;
					if (ret.value != null)
						cellData.mcellString = ret.value;
				}
			}
		}
	}
	
	/**
	 * Inserts cellData into vector and keeps the vector ordered. With order non-zero, type-2 cells
	 * come first by ascending mBValue, then other cells by ascending mcellString, ignoring case.
	 * With order zero, other cells come first by descending text, then type-2 cells by descending
	 * mBValue. Example (ascending): adding b, then a type-2 value 3, then a gives [3, a, b].
	 */
	private void insertCellSorted(Vector vector,
			cellData cellData, int order) {
		// Null cells and cells with empty text take no part in the ordering. They are appended,
		// and since a new cell goes in front of the first null entry, nulls stay at the end.
		if ((cellData == null) || (cellData.mcellString.length() == 0)) {
			vector.addElement(cellData);
			return;
		}
		int i;
		for (i = 0; i < vector.size(); i++) {
			cellData v = (cellData) vector.elementAt(i);
			if (v != null) {
				if (order != 0) {
					if (cellData.mtype == 2) {
						if (v.mtype != 2) {
							vector.insertElementAt(cellData, i);
							break;
						} else {
							if (cellData.mBValue < v.mBValue) {
								vector.insertElementAt(cellData, i);
								break;
							}
						}
					} else {
						// A text cell never goes in front of a type-2 cell here, which keeps all
						// type-2 cells ahead in ascending order.
						if ((v.mcellString).compareToIgnoreCase(cellData
								.mcellString) > 0
								&& (v.mtype != 2)) {
							vector.insertElementAt(cellData, i);
							break;
						}
					}
				} else {
					if (cellData.mtype != 2) {
						if (v.mtype == 2) {
							vector.insertElementAt(cellData, i);
							break;
						} else if ((v.mcellString)
								.compareToIgnoreCase(cellData.mcellString) < 0) {
							vector.insertElementAt(cellData, i);
							break;
						}
					} else {
						// In descending order a type-2 cell only passes other type-2 cells, so it
						// lands after all text cells.
						if (v.mtype == 2
								&& cellData.mBValue > v
										.mBValue) {
							vector.insertElementAt(cellData, i);
							break;
						}
					}
				}
			}
			if (v == null) {
				vector.insertElementAt(cellData, i);
				break;
			}
		}
		// No slot was found before the end, so the cell is appended.
		if (i == vector.size())
			vector.addElement(cellData);
	}
	
	/**
	 * Same walk as adjustFormulas, but each formula goes through shiftFormulaRefsForInsert for an
	 * insert over rect.
	 */
	private void adjustFormulasByMode(SheetCells formulas, Rect rect,
			InsertDeleteChoice opt) {
		FormulaRefAdjuster formulaRefAdjuster = new FormulaRefAdjuster(
				formulas);
		for (int i = 0; i < formulas.mvector.size(); i++) {
			ColumnData columnData = (ColumnData) formulas.mvector.elementAt(i);
			ColumnDataVector columns = columnData.getColumns();
			for (int j = 0; j < columns.mvector.size(); j++) {
				cellData cellData = (cellData) columns.mvector.elementAt(j);
				NamePair ret = formulaRefAdjuster.shiftFormulaRefsForInsert(
						cellData.mFormulaString, rect, opt);
				if (ret != null) {
					if (ret.name != null)
						cellData.mFormulaString = ret.name;
					if (ret.value != null)
						cellData.mcellString = ret.value;
				}
			}
		}
	}
	
	/**
	 * Pastes the source saved by markCutSelection (startPoint and endPoint) at the current
	 * selection, moving the cells when isCut is true. A single source cell is copied into every
	 * cell of the selection. A larger source is copied once, with its top-left corner at the
	 * selection's top-left, and the selection end is moved to cover the pasted block.
	 */
	private void copySelection(SheetView sheetView, boolean isCut) {
		SheetCells sheetData = sheetView.getSheetDataVector();
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		
		Rect selectRect = new Rect();
		toRect(selectionInfo.startPoint, selectionInfo.endPoint,
				selectRect);
		
		Point start = selectionInfo.getSelectionStart();
		Point end = selectionInfo.getSelectionEnd();
		Point s = new Point();
		
		//sort selection corners
		if (start.y >= end.y && start.x >= end.x) {
			// The corners are swapped only when start lies at or beyond end on both axes;
			// otherwise start is used as is. s then holds the destination's top-left corner, which
			// also becomes the mouse point.
			s.x = end.x;
			s.y = end.y;
		
			end.x = start.x;
			end.y = start.y;
		
			start.x = s.x;
			start.y = s.y;
			
			selectionInfo.setMousePoint(s);
		} else {
			s.x = start.x;
			s.y = start.y;
			
			selectionInfo.setMousePoint(s);
		}

		// calculate destination rectangle
		Rect destRect = new Rect();
		
		// A zero-sized rect means a single source cell, so the whole current selection is the
		// destination; otherwise the destination has the source's size. Example: source columns 1
		// to 2, rows 4 to 6, pasted at s = (5,0) gives destRect (5,0) to (6,2).
		if (selectRect.left == selectRect.right && selectRect.top == selectRect.bottom )
		{
			//single selection
			destRect.set(start.x, start.y, end.x, end.y);
		}
		else
		{
			//multi selection
			destRect.set(s.x, s.y, s.x + selectRect.right - selectRect.left, s.y + selectRect.bottom - selectRect.top);
		}
		
		// Undo data is taken before any cell changes: for the destination always, and for a cut
		// also for the source.
		sheetView.getUndoRecord().recordCellsChange(sheetView, destRect, false);
		if (isCut)
			sheetView.getUndoRecord().recordCellsChange(sheetView, selectRect, true);
		
		int mrow=0, mcol=0;
		if(selectRect.left != selectRect.right || selectRect.top != selectRect.bottom)
		{
			// mrow and mcol are the offsets of each source cell from the top-left; after the loops
			// they equal the block's height and width.
			for(int i=selectRect.top; i<=selectRect.bottom; i++)
			{
				mcol = 0;
				for(int j=selectRect.left; j<=selectRect.right; j++)
				{
					sheetData.moveOrCopyCell(j, i, s.x + mcol, s.y + mrow, isCut);
					mcol++;
				}
				
				mrow++;
			}
			// Example: the 2 by 3 block above ends the selection at (5+2-1, 0+3-1) = (6,2).
			selectionInfo.setSelectionEnd(new Point(s.x + mcol - 1, s.y + mrow - 1));
		}
		else
		{
			// Every destination cell receives the one source cell at the rect's top-left.
			for (int i = start.x; i <= end.x; i++) {
				for (int j = start.y; j <= end.y; j++) {
					sheetData.moveOrCopyCell(selectRect.left, selectRect.top, i, j,
								isCut);
				}
			}
		}
	}
	
	/**
	 * Calls pasteSelectedPicture with the current selection index. handlePasteAction leaves
	 * copyState unchanged for this case, so each further paste takes this path again.
	 */
	private void pastePicture(SheetView sheetView) {
		sheetView.pasteSelectedPicture(sheetView.getmouseChooseInfo().getSelectionIndex());
	}
	
	/**
	 * Pastes the pictures stored by prepareCutPicture, then clears them from the selection.
	 */
	private void cutPicture(SheetView sheetView) {
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		sheetView.pastePicture(selectionInfo.getPictures());
		selectionInfo.setPictures(null);
	}
	

	/**
	 * First half of a picture cut, done only when the selection is locked. The picture is removed
	 * from the view at once and kept in the selection until handlePasteAction calls cutPicture.
	 */
	public void prepareCutPicture(SheetView sheetView) {
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		if(selectionInfo.isLocked())
		{
			selectionInfo.setPictures(sheetView.removePicture(selectionInfo.getSelectionIndex()));
			selectionInfo.copyState = ClipboardState.SHOW_CUTPICT;
		}
	}
	
	/**
	 * 填写选中区域的类型
	 * @param sheetView  视图的实例
	 * @param type 所设类型
	 */
	public void setRangeType(SheetView sheetView, byte type) {
		SheetCells sheetData = sheetView.getSheetDataVector();
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Rect xyRect = new Rect();
		toRect(selectionInfo.getSelectionStart(), selectionInfo.getSelectionEnd(),
				xyRect);
		sheetData.setFormatType(xyRect, type);
	}

	/**
	*  将标记区域按指定方式填充到当前选中位置
	* @param sheetView  视图的实例
	* @param methodType 所设的填充方式
	*/
	public void fillRange(SheetView sheetView, int methodType) {
		// Pastes the marked source (startPoint and endPoint) cell by cell at the selection's
		// top-left corner, passing methodType to pasteSelected. Unlike copySelection, it never
		// swaps the start and end points, and a single source cell fills only one destination
		// cell.
		SheetCells sheetData = sheetView.getSheetDataVector();
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		
		Rect selectRect = new Rect();
		toRect(selectionInfo.startPoint, selectionInfo.endPoint,
				selectRect);
		
		Point start = selectionInfo.getSelectionStart();
		Point end = selectionInfo.getSelectionEnd();
		Point s = new Point();
		
		//sort selection corners
		if (start.y >= end.y && start.x >= end.x) {
			// s is the top-left corner only when start is at or beyond end on both axes; otherwise
			// start is used.
			s.x = end.x;
			s.y = end.y;
		
			selectionInfo.setMousePoint(s);
		} else {
			s.x = start.x;
			s.y = start.y;
			
			selectionInfo.setMousePoint(s);
		}

		int mrow=0, mcol=0;
		for(int i=selectRect.top; i<=selectRect.bottom; i++)
		{
			mcol = 0;
			for(int j=selectRect.left; j<=selectRect.right; j++)
			{
				sheetData.pasteSelected(j, i, s.x + mcol, s.y + mrow, methodType);
				mcol++;
			}
			
			mrow++;
		} 
		// The selection end moves to the bottom-right cell of the pasted block.
		selectionInfo.setSelectionEnd(new Point(s.x + mcol - 1, s.y + mrow - 1));
	}
	
	public void setRangeScale(SheetView sheetView, int fontsize,
			int data, float cellWidthInPoints) {
		SheetCells sheetData = sheetView.getSheetDataVector();
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Rect xyRect = new Rect();
		toRect(selectionInfo.getSelectionStart(), selectionInfo.getSelectionEnd(),
				xyRect);
		sheetData.setCellFormat(xyRect, fontsize, data,
				cellWidthInPoints);
	}

	public void moveSelection(SheetView sheetView, Point p) {
		sheetView.selectCell(p);
	}

	public void setRangeAttribute(SheetView sheetView, short nAttr) {
		SheetCells sheetData = sheetView.getSheetDataVector();
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Rect xyRect = new Rect();
		toRect(selectionInfo.getSelectionStart(), selectionInfo.getSelectionEnd(),
				xyRect);
		sheetData.setCellModel(xyRect, nAttr);
	}
	
	/**
	 * Sets the height of each selected row to the largest fit height of its cells. Each height is
	 * measured with a new Paint at the width of the cell's mindex column. Rows with no row data in
	 * the store are left as they are. With bFiltEx true a row only grows, because a height below
	 * the current one is not written.
	 */
	public void autoFitRowHeight(SheetView sheetView, boolean bFiltEx)
	{
		Paint paint = new Paint();
		
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Point start = selectionInfo.getSelectionStart();
		Point end = selectionInfo.getSelectionEnd();
		
		SheetCells sheetData = sheetView.getSheetDataVector();
		ColumnWidthIndex sheetViewVector = sheetView.getSheetViewRVector();
		ColumnWidthIndex sheetViewColVector = sheetView.getSheetViewColumnVector();
		for(int mrow=start.y; mrow<=end.y; mrow++)
		{
			// The current height is the least value that cells without text contribute.
			int defaultRowHeight = sheetViewVector.findValue(mrow);
			int curMaxColExtent = 0;
			ColumnData columndata = sheetData.getRow(mrow);
			if (columndata != null) {
				ColumnDataVector colvector = columndata.getColumns();
				for (int mcol = 0; mcol < colvector.mvector.size(); mcol++) {
					cellData cellData = (cellData) colvector.mvector.elementAt(mcol);
					if (cellData == null || cellData.mcellString == null) {
						// an empty cell keeps the height at least the row's current height
						curMaxColExtent = Math.max(curMaxColExtent, defaultRowHeight);
					} else {
						int rowLineHeight = cellData.getCellFitHigh(paint, sheetViewColVector.findValue(cellData.mindex));
						if (rowLineHeight > curMaxColExtent) {
							curMaxColExtent = rowLineHeight;
						}
					}
					
				}
				// Example: current height 20 and a largest fit of 15 from cells that all have
				// text. With bFiltEx the row stays 20; without it the row becomes 15.
				if (!bFiltEx || defaultRowHeight <= curMaxColExtent)
				{
					sheetViewVector.insertOrModifyValue(mrow, curMaxColExtent);
				}
			}
		}
		
		// The view is redrawn once, after all rows are set.
		sheetView.requestRedraw();
	}
	
	/**
	 * Turns two corner points, given in either order, into rect with left ≤ right and top ≤
	 * bottom; all bounds are inclusive cell indexes and the method always returns true. Example:
	 * start (5,2) and end (1,7) give left 1, top 2, right 5, bottom 7.
	 */
	public boolean toRect(Point start, Point end, Rect rect) {
		int left, top, right, bottom;
		int sx, sy, ex, ey;
		sx = end.x;
		sy = end.y;
		ex = start.x;
		ey = start.y;
		
		// The local names are used in reverse: left and top take the larger values and are stored
		// as rect.right and rect.bottom.
		if (sx <= ex)
			{ left= ex; right= sx; }
		else
			{ left= sx; right= ex; }
		if (sy <= ey)
			{ top= ey; bottom= sy; }
		else
			{ top= sy; bottom= ey; }
		rect.left = right;
		rect.right = left;
		rect.bottom = top;
		rect.top = bottom;
		
		return true;
	}
	
	/**
	 * Sorts the cells of the single column start.x + mode over the selected rows and writes them
	 * back in order, starting at row start.y. It returns false, before anything is written, as
	 * soon as a cell has mrow or mcol other than 1.
	 */
	public boolean insertCells(SheetView sheetView, int mode, int sortItem) {
		// mode: column offset from the selection start
		// sortItem: 0 -- decrease order  1 -- increase order
		int j;
		
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Point start = selectionInfo.getSelectionStart();
		Point end = selectionInfo.getSelectionEnd();
		
		SheetCells sheetData = sheetView.getSheetDataVector();
		
		Vector v = new Vector(); 	// a column's cells data
		
	
		for (j = start.y; j <= end.y; j++) {
			cellData cell = sheetData.getCell(start.x + mode, j);
			if (cell != null) {
				if (cell.mrow != 1 || cell.mcol != 1) {
					return false;
				}
			}
			insertCellSorted(v, cell, sortItem);
		}
		
		// Position j in the sorted vector becomes row start.y + j. Null slots, which the sort
		// keeps at the end, remove the cell at that row.
		for (j = 0; j < v.size(); j++) {
			cellData cell = (cellData) v.elementAt(j);
			if (cell != null)
				sheetData.putCell(cell,(int) start.x + mode,
				start.y + j);
			else
				sheetData.removeCell(start.x + mode,
						start.y + j);
		}

		
		sheetView.requestRedraw();
		return true;	
	}
	
	/**
	 * Deletes the selection according to option. Formula references are rewritten first, then
	 * cells, row heights or column widths are removed, and then formulas are recalculated. When a
	 * merge check fails on a left or up shift, the removal runs in the dialog's OK listener, and
	 * the cancel listeners do nothing.
	 */
	public boolean executeEditAction(SheetView sheetView, InsertDeleteChoice option) {
		 this.sheetView = sheetView;
		 ColumnWidthIndex columnWidth = sheetView.getSheetViewColumnVector();
		 ColumnWidthIndex rowHeight = sheetView.getSheetViewRVector();
		 SheetCells sheetData = sheetView.getSheetDataVector();
		 SheetCells formulas = sheetView
				.getSheetFormulsVector();
		
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Rect xyRect = new Rect();
		toRect(selectionInfo.getSelectionStart(), selectionInfo.getSelectionEnd(),
				xyRect);
		
		// Formula references are rewritten here, before the cells move and before any dialog below
		// is answered. An entire row or column goes in every column or row, not only the selected
		// ones.
		if (option != InsertDeleteChoice.EN_CANCEL)
		{
			if (option == InsertDeleteChoice.EN_ENTRIEROW)
				{ xyRect.left = 0; xyRect.right = Integer.MAX_VALUE; }
			if (option == InsertDeleteChoice.EN_ENTRIECOLUMN)
				{ xyRect.top = 0; xyRect.bottom = Integer.MAX_VALUE; }
			adjustFormulas(formulas, xyRect, option);
		}
		
		switch (option) {
		case EN_CANCEL:
			break;
		case EN_SHIFTCELLSLEFT:
			// When checkMergeOverflow reports true, deleteRange waits for UnmergeConfirmListener;
			// otherwise it runs at once.
			if (sheetData.checkMergeOverflow(xyRect, true)) {
				new AlertDialog.Builder(sheetView.getContext()).setIcon(MResource.getIdByName(
						sheetView.getContext(),"drawable", "icon_dialog_question_del"))
						.setTitle(MResource.getIdByName(sheetView.getContext(),"string", "excel_unmerge"))
						.setPositiveButton(MResource.getIdByName(sheetView.getContext(),"string", "alert_dialog_ok"),
								new UnmergeConfirmListener(this,sheetData, xyRect))
						.setNegativeButton(MResource.getIdByName(sheetView.getContext(),"string", "alert_dialog_cancel"),
								new UnmergeCancelListener(this)).show();
			} else {
				sheetData.deleteRange(xyRect);
			}
			break;
		case EN_SHIFTCELLSUP:
			// Same pattern with checkMergeOverflowLimited. The up-shift itself is insertRowsAt on
			// the cells plus insertRowsInRect on the formula store, run either here or in
			// ShiftUpConfirmListener.
			if (sheetData.checkMergeOverflowLimited(xyRect, true)) {
				new AlertDialog.Builder(sheetView.getContext()).setIcon(MResource.getIdByName(
						sheetView.getContext(),"drawable", "icon_dialog_question"))
						.setTitle(MResource.getIdByName(sheetView.getContext(),"string", "excel_unmerge"))
						.setPositiveButton(MResource.getIdByName(sheetView.getContext(),"string", "alert_dialog_ok"),
								new ShiftUpConfirmListener(this,sheetData, xyRect,
										formulas))
						.setNegativeButton(MResource.getIdByName(sheetView.getContext(),"string", "alert_dialog_cancel"),
								new ShiftCancelListener(this)).show();
			} else {
				sheetData.insertRowsAt(xyRect);
				formulas.insertRowsInRect(xyRect);
			}
			break;
		case EN_ENTRIEROW:	
			// Row heights, cell rows and formula rows top..bottom are all removed, so the three
			// stay aligned by row index. Cell positions are refreshed afterwards.
			rowHeight.deleteFromTo(xyRect.top,xyRect.bottom);
			sheetData.deleteRows(xyRect.top, xyRect.bottom);
			formulas.deleteFromTo(xyRect.top, xyRect.bottom);
			sheetView.refreshCellPosition();
			break;
		case EN_ENTRIECOLUMN:
			// For whole columns only widths and cells are removed here; formula references were
			// already rewritten above.
			columnWidth.deleteFromTo(xyRect.left,xyRect.right);
			sheetData.deleteColumnRange(xyRect.left, xyRect.right);
			sheetView.refreshCellPosition();
			break;
		default:
			break;
		}
		
		// The formulas are computed again from the cells that are left.
		sheetView.recalculateFormulas();
		// AlertDialog.show returns without waiting. So when a dialog was shown, the recalculation
		// and this redraw happen before the user answers, and the OK listener later only refreshes
		// and invalidates.
		sheetView.requestRedraw();
		return true;
	}
	
	/**
	 * Marks a picture copy when the selection is locked. Unlike a cut, the picture stays in the
	 * view, and handlePasteAction pastes it through pastePicture.
	 */
	public void prepareCopyPicture(SheetView sheetView) {
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		if(selectionInfo.isLocked())
		{
			selectionInfo.copyState = ClipboardState.SHOW_COPYPICT;
		}
	}

	public void setRangeValue(SheetView sheetView, int nIdx) {
		SheetCells sheetData = sheetView.getSheetDataVector();
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Rect xyRect = new Rect();
		toRect(selectionInfo.getSelectionStart(), selectionInfo.getSelectionEnd(),
				xyRect);
		sheetData.toggleStyle(xyRect, nIdx);
	}

	/**
	 * Resets the header width and height, passing bCheckScroll to both; a null view is ignored.
	 */
	public void updateLayout(SheetView sheetView, boolean bCheckScroll) {
		if (sheetView == null) return;
		
		sheetView.resetHeaderWidth(bCheckScroll);
		sheetView.resetHeaderHeight(bCheckScroll);
		
	}
	
	/**
	 * Inserts space at the rectangle spanned by the mouse point and the drag start, not at the
	 * current selection. References are shifted first with shiftFormulaRefsForInsert, then cells,
	 * row heights or column widths are moved. Unlike executeEditAction, no recalculation follows.
	 */
	public boolean executeInsertAction(SheetView sheetView, InsertDeleteChoice option) {
		 this.sheetView = sheetView;
		 ColumnWidthIndex columnWidth = sheetView.getSheetViewColumnVector();
		 ColumnWidthIndex rowHeight = sheetView.getSheetViewRVector();
		 SheetCells sheetData = sheetView.getSheetDataVector();
		 SheetCells formulas = sheetView
				.getSheetFormulsVector();
		
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Rect xyRect = new Rect();
		toRect(selectionInfo.getMousePoint(), selectionInfo.getDragStart(),
				xyRect);
		
		if (option != InsertDeleteChoice.EN_CANCEL)
		{
			adjustFormulasByMode(formulas, xyRect, option);
		}
		
		switch (option) {
		case EN_CANCEL:
			break;
		case EN_SHIFTCELLSLEFT:
			// When the merge check reports true, insertRange waits for ShiftLeftConfirmListener.
			if (sheetData.checkMergeOverflow(xyRect, true)) {
				new AlertDialog.Builder(sheetView.getContext()).setIcon(MResource.getIdByName(
						sheetView.getContext(),"drawable", "icon_dialog_question"))
						.setTitle(MResource.getIdByName(sheetView.getContext(),"string", "excel_unmerge"))
						.setPositiveButton(MResource.getIdByName(sheetView.getContext(),"string", "alert_dialog_ok"),
								new ShiftLeftConfirmListener(this,sheetData, xyRect))
						.setNegativeButton(MResource.getIdByName(sheetView.getContext(),"string", "alert_dialog_cancel"),
								new IgnoredDialogClickListener(this)).show();
			} else {
				sheetData.insertRange(xyRect);
			}
			break;
		case EN_SHIFTCELLSUP:
			if (sheetData.checkMergeOverflowLimited(xyRect, true)) {
				new AlertDialog.Builder(sheetView.getContext()).setIcon(MResource.getIdByName(
						sheetView.getContext(),"drawable", "icon_dialog_question"))
						.setTitle(MResource.getIdByName(sheetView.getContext(),"string", "excel_unmerge"))
						.setPositiveButton(MResource.getIdByName(sheetView.getContext(),"string", "alert_dialog_ok"),
								new RectApplyDialogClickListener(this,sheetData, xyRect,
										formulas))
						.setNegativeButton(MResource.getIdByName(sheetView.getContext(),"string", "alert_dialog_cancel"),
								new CancelDialogClickListener(this)).show();
			} else {
				// The cells and the formula store are shifted with the same rect, so formulas stay
				// on the rows of their cells.
				sheetData.moveRowRangeAt(xyRect);
				formulas.shiftRowsDown(xyRect);
			}
			break;
		case EN_ENTRIEROW:	
			// Row heights, cells and formula rows open the same top..bottom gap; for whole columns
			// only widths and cells move.
			rowHeight.insertFromTo(xyRect.top,xyRect.bottom);
			sheetData.moveRowRange(xyRect.top, xyRect.bottom);
			formulas.insertFromTo(xyRect.top, xyRect.bottom);
			break;
		case EN_ENTRIECOLUMN:
			columnWidth.insertFromTo(xyRect.left,xyRect.right);
			sheetData.insertColumns(xyRect.left, xyRect.right);
			break;
		default:
			break;
		}
		
		sheetView.requestRedraw();
		return true;
	}

	/**
	 * Removes the picture at the selection index right away and unlocks the selection. Unlike
	 * prepareCutPicture, it keeps nothing for a later paste.
	 */
	public void cutSelection(SheetView sheetView) {
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		if(selectionInfo.isLocked())
		{
			sheetView.removePicture(selectionInfo.getSelectionIndex());
			selectionInfo.setLocked(false);
		}
	}

	public void setSheetIndex(SheetView sheetView, int idx) {
		sheetView.jumpToCellBeginOrEnd(idx);
	}

	/**
	 * Writes nHeight to every row from start.y to end.y inclusive; if start.y is past end.y, no
	 * row changes.
	 */
	public void setRowHeight(SheetView sheetView, int nHeight) {
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Point start = selectionInfo.getSelectionStart();
		Point end = selectionInfo.getSelectionEnd();
		
		ColumnWidthIndex sheetViewVector = sheetView.getSheetViewRVector();
		for (int i = start.y; i <= end.y; i++)
			sheetViewVector.insertOrModifyValue(i, nHeight);
		sheetView.requestRedraw();
	}

	/**
	 * Saves the current selection as the paste source. The corners are copied by coordinate into
	 * startPoint and endPoint, and the cell rectangle into fillRect. copyState becomes SHOW_CUT,
	 * so the next handlePasteAction moves the cells and then resets the state.
	 */
	public boolean markCutSelection(SheetView sheetView) {
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		selectionInfo.setPictures(null);
		selectionInfo.startPoint.x = selectionInfo.getSelectionStart().x;
		selectionInfo.startPoint.y = selectionInfo.getSelectionStart().y;
		selectionInfo.endPoint.x = selectionInfo.getSelectionEnd().x;
		selectionInfo.endPoint.y = selectionInfo.getSelectionEnd().y;
		selectionInfo.fillRect.left = selectionInfo.getCellRect().left;
		selectionInfo.fillRect.right = selectionInfo.getCellRect().right;
		selectionInfo.fillRect.top = selectionInfo.getCellRect().top;
		selectionInfo.fillRect.bottom = selectionInfo.getCellRect().bottom;
		selectionInfo.copyState = ClipboardState.SHOW_CUT;
		return true;
	}

	/**
	 * Same as setRowHeight, for the columns start.x..end.x.
	 */
	public void setColumnWidth(SheetView sheetView, int nWidth) {
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Point start = selectionInfo.getSelectionStart();
		Point end = selectionInfo.getSelectionEnd();
		
		ColumnWidthIndex sheetViewColumnVector = sheetView.getSheetViewColumnVector();
		for (int i = start.x; i <= end.x; i++) {
			sheetViewColumnVector.insertOrModifyValue(i,nWidth);
		}
		sheetView.requestRedraw();
	}
	
	/**
	 * Reuses markCutSelection to save the source, then overwrites copyState with SHOW_COPY.
	 * Pasting then copies the cells, and the state stays set for further pastes.
	 */
	public boolean markCopySelection(SheetView sheetView) {
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		selectionInfo.setPictures(null);
		markCutSelection(sheetView);
		selectionInfo.copyState = ClipboardState.SHOW_COPY;
		return true;
	}

	/**
	 * Switches on copyState. The cut states are reset to SHOW_NO after one paste, while the copy
	 * states are kept. Any other state returns true without a redraw.
	 */
	public boolean handlePasteAction(SheetView sheetView) {
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		switch(selectionInfo.copyState)
		{
			case SHOW_COPY:
				copySelection(sheetView, false);
				break;
			case SHOW_CUT:
				copySelection(sheetView, true);
				selectionInfo.copyState = ClipboardState.SHOW_NO;
				break;
			case SHOW_COPYPICT:
				pastePicture(sheetView);
				break;
			case SHOW_CUTPICT:
				cutPicture(sheetView);
				selectionInfo.copyState = ClipboardState.SHOW_NO;
				break;
			default:
				return true;
		}
		
		sheetView.requestRedraw();
		return true;
	}

	/**
	 * Undo data is recorded before clearContents, so the record holds the contents as they were
	 * before clearing.
	 */
	public void clearRange(SheetView sheetView) {
		SheetCells sheetData = sheetView.getSheetDataVector();
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Rect xyRectFill = new Rect();
		toRect(selectionInfo.getSelectionStart(), selectionInfo.getSelectionEnd(),
				xyRectFill);
		
		sheetView.getUndoRecord().recordCellsChange(sheetView, xyRectFill, false);
		
		sheetData.clearContents(xyRectFill);
	}

	/**
	 * Builds the range passed to startSum for the selection's top-left cell. If findDataStartRow
	 * finds a row, the range is the cells above, from that row to the row just above the cell.
	 * Otherwise, if findDataStartColumn finds a column, it is the cells to the left, from that
	 * column to the column just before the cell. If neither is found (negative), the range is
	 * null. Example: top-left (3,10) with rowStart 4 gives column 3, rows 4 to 9.
	 */
	public void selectMergedCell(SheetView sheetView) {
		SheetCells sheetData = sheetView.getSheetDataVector();
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Rect xyRect = new Rect();
		toRect(selectionInfo.getSelectionStart(), selectionInfo.getSelectionEnd(),
				xyRect);
		Point sumSelection = new Point(xyRect.left, xyRect.top);
	
		int rowStart = sheetData.findDataStartRow(xyRect.left, xyRect.top);
		int colStart = sheetData.findDataStartColumn(xyRect.left, xyRect.top);
		if (rowStart >= 0) {
			xyRect.bottom = xyRect.top - 1;
			xyRect.top = rowStart;
			xyRect.left = xyRect.left;
			xyRect.right = xyRect.left;
		} else if (colStart >= 0) {
			xyRect.top = xyRect.top;
			xyRect.bottom = xyRect.top;
			xyRect.right = xyRect.left - 1;
			xyRect.left = colStart;
		} else {
			xyRect = null;
		}
		sheetView.startSum(sumSelection, xyRect);
	}

	/**
	 * Sets each selected column's width from the fit widths of its cells over rows
	 * 0..LastRowIndex, each measured at its row's height. The width is written after every
	 * non-null cell, so the last write wins, and columns with no cells keep their width.
	 */
	public void autoFitColumnWidth(SheetView sheetView) {
		Paint paint = new Paint();
		
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Point start = selectionInfo.getSelectionStart();
		Point end = selectionInfo.getSelectionEnd();
		
		SheetCells sheetData = sheetView.getSheetDataVector();
		ColumnWidthIndex rowHeight = sheetView.getSheetViewRVector();
		ColumnWidthIndex columnWidth = sheetView.getSheetViewColumnVector();
		for(int mcol=start.x; mcol<=end.x; mcol++)
		{
			int curMaxColExtent = 0;
			
			for(int mrow=0; mrow<=sheetData.LastRowIndex(); mrow++)
			{
				cellData cellData = sheetData.getCell(mcol, mrow);
		
				if (cellData != null) {
					int fitWidth = cellData.getCellFitWidth(paint, rowHeight.findValue(mrow));
					// The stored largest value includes an 8-unit margin, and later cells are
					// compared against it. Example: fit widths 40 then 46 give 48 and keep 48; a
					// later 50 raises it to 58.
					if (fitWidth > curMaxColExtent) 
							curMaxColExtent = fitWidth + 8;
					
					columnWidth.insertOrModifyValue(mcol, curMaxColExtent);
				}
			}
		}

		sheetView.requestRedraw();
	}

	/**
	 * Returns the statistics that the cell store computes over the selection rectangle.
	 */
	public CellPosition getRangeInfo(SheetView sheetView) {
		SheetCells sheetData = sheetView.getSheetDataVector();
		CellSelection selectionInfo = sheetView.getmouseChooseInfo();
		Rect xyRect = new Rect();
		toRect(selectionInfo.getSelectionStart(), selectionInfo.getSelectionEnd(),
				xyRect);
		return sheetData.getStatistics(xyRect);
	}
}
