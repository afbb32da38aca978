/*
 * Runs the shift-left delete that executeEditAction held back behind its dialog. On OK it calls
 * deleteRange on the captured rect, then refreshCellPosition and invalidate on owner.sheetView.
 */
package com.belralin.excel;

import android.content.DialogInterface;
import android.graphics.Rect;

class UnmergeConfirmListener implements DialogInterface.OnClickListener {
	final SheetEditor owner;
	private final SheetCells sheetData;
	private final Rect range;

	UnmergeConfirmListener(SheetEditor owner,SheetCells sheetData, Rect range) {
		this.owner=owner;
		this.sheetData = sheetData;
		this.range = range;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		sheetData.deleteRange(range);
		owner.sheetView.refreshCellPosition();
		owner.sheetView.invalidate();
	}

}
