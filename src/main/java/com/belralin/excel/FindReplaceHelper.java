/*
 * Holds one find/replace session (search text, replacement, regex flag, target sheet) and runs
 * searches and replacements on a SheetView. Each search starts from the active cell, asks
 * SheetCells for a start position and then for a matching cell. It moves the selection to the hit,
 * scrolls it into view, reloads the cell editor and redraws. replaceOne rewrites the active cell
 * and then searches forward, while replaceAll hands the work to the view and recalculates formulas
 * after a change. setSheetView must be called first; until then every operation does nothing and
 * returns false.
 */
package com.belralin.excel;

import android.graphics.Point;

public class FindReplaceHelper {
	public int startRow = 0;
	public int startCol = 0;
	public FindAction dialogResult = FindAction.emCancel;
	public String findText;
	public String replaceText;
	public boolean useRegex = false;
	public SheetView sheetView;

	/**
	 * Requires a non-empty target. Each match found case-insensitively is replaced at its own
	 * position. For example, "Abc abc" with target "ABC" and replacement "x" becomes "x x".
	 * SheetCells' replace-all uses it too.
	 */
	static String replaceIgnoreCase(String source, String target,
			String replacement) {
		String sourceLower = source.toLowerCase();
		String targetLower = target.toLowerCase();
		int targetLen = targetLower.length();
		StringBuilder result = new StringBuilder();
		int fromIndex = 0;
		while (fromIndex < source.length()) {
			int pos = sourceLower.indexOf(targetLower, fromIndex);
			if (pos < 0)
				break;
			result.append(source, fromIndex, pos).append(replacement);
			// Resuming past the whole match keeps matches from overlapping: "aaa" with target "aa"
			// and replacement "x" gives "xa".
			fromIndex = pos + targetLen;
		}
		result.append(source.substring(fromIndex));
		return result.toString();
	}

	public void setSheetView(SheetView sheetView) {
		this.sheetView = sheetView;
	}

	/**
	 * Starts from the cell that getPreviousCell reports for the active cell and searches backward
	 * from there.
	 */
	public boolean findNextCell() {
		if (sheetView == null)
			return false;

		SheetCells sheetVector = sheetView.getSheetDataVector();
		Point cellPos = sheetView.getActivityCellPos();
		Point cellPosition = sheetVector.getPreviousCell(cellPos.y,
				cellPos.x);
		Point result = sheetVector.findTextBackward(cellPosition.y,
				cellPosition.x, findText, useRegex);

		if (result != null) {
			// Collapses the selection to the single matched cell: mouse point, drag start and both
			// selection ends all become the result.
			CellSelection cellSelection = sheetView.getmouseChooseInfo();
			cellSelection.setMousePoint(result);
			cellSelection.setDragStart(result);
			cellSelection.setSelectionStart(cellSelection.getMousePoint());
			cellSelection.setSelectionEnd(cellSelection.getDragStart());
			sheetView.ensureVisible(result);
			sheetView.updateSelectionRange(cellSelection);
			sheetView.updateCellEditor(
					cellSelection.getMousePoint().x,
					cellSelection.getMousePoint().y);

			sheetView.requestRedraw();
			return true;
		}

		return false;
	}

	public boolean findCellFrom(boolean forward) {
		if (sheetView == null)
			return false;

		SheetCells sheetVector = sheetView.getSheetDataVector();
		Point cellPos = sheetView.getActivityCellPos();
		// findCellPosition picks the start cell relative to the active cell according to forward,
		// but the text search after it always runs forward.
		Point cellPosition = sheetVector.findCellPosition(cellPos.y,
				cellPos.x, forward);
		Point result = sheetVector.findTextForward(cellPosition.y,
				cellPosition.x, findText, useRegex);

		if (result != null) {
			CellSelection cellSelection = sheetView.getmouseChooseInfo();
			cellSelection.setMousePoint(result);
			cellSelection.setDragStart(result);
			cellSelection.setSelectionStart(cellSelection.getMousePoint());
			cellSelection.setSelectionEnd(cellSelection.getDragStart());
			sheetView.ensureVisible(result);
			sheetView.updateSelectionRange(cellSelection);

			sheetView.updateCellEditor(
					cellSelection.getMousePoint().x,
					cellSelection.getMousePoint().y);

			sheetView.requestRedraw();
			return true;
		}

		return false;
	}

	/**
	 * Returns whether a next match was found, not whether a replacement happened. With useRegex,
	 * findText is a Java regular expression and replaceText may use group references such as $1.
	 */
	public boolean replaceOne() {
		boolean matched = false;

		if (sheetView != null) {
			cellData activeCell = sheetView.getActivtyCellData();
			String cellText = null;
			if (activeCell != null) {
				cellText = activeCell.mcellString;
			}
			if (cellText != null && replaceText != null) {
				// Cells with mtype 1 are left unchanged, but the forward search below still runs
				// past them.
				if (activeCell.mtype != 1) {
					String output;
					if (useRegex) {
						output = cellText.replaceAll(findText, replaceText);
					} else {
						output = replaceIgnoreCase(cellText, findText,
								replaceText);
					}
					sheetView.setCellValue(output, true);
					sheetView.refreshCellPosition();
				}
			}
			matched = findCellFrom(true);
		}

		return matched;
	}

	/**
	 * true searches backward through findNextCell; false searches forward from the active cell.
	 */
	public boolean replaceOrFind(boolean replaceCurrent) {
		if (replaceCurrent) {
			return findNextCell();
		}
		return findCellFrom(true);
	}

	/**
	 * Returns true only when the view reports a replacement. The redraw and the cell position
	 * refresh happen either way.
	 */
	public boolean replaceAll() {
		boolean replaced = false;

		if (sheetView != null) {
			if (sheetView.replaceText(findText, replaceText, useRegex)) {
				sheetView.recalculateFormulas();
				replaced = true;
			}
			sheetView.requestRedraw();
			sheetView.refreshCellPosition();
		}

		return replaced;
	}
}
