/*
 * Runs the up-shift that executeEditAction held back behind its dialog. On OK it calls
 * insertRowsAt on the cells and insertRowsInRect on the formula store with the same captured rect,
 * then refreshes cell positions.
 */
package com.belralin.excel;

import android.content.DialogInterface;
import android.graphics.Rect;

/*
 * Delete with up shift OK button handler
 */
class ShiftUpConfirmListener implements DialogInterface.OnClickListener {
	final SheetEditor owner;
	private final SheetCells sheetData;
	private final Rect range;
	private final SheetCells formulas;

	ShiftUpConfirmListener(SheetEditor owner,SheetCells sheetData, Rect range,
			SheetCells formulas) {
		this.owner=owner;
		this.sheetData = sheetData;
		this.range = range;
		this.formulas = formulas;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		sheetData.insertRowsAt(range);
		formulas.insertRowsInRect(range);
		owner.sheetView.refreshCellPosition();
		// Invalidating is enough here because executeEditAction already ran the recalculation and
		// its redraw.
		owner.sheetView.invalidate();
	}
}
