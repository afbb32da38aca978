/*
 * OK handler for the dialog that executeInsertAction shows when its shift-left merge check fails.
 * It runs insertRange on the captured rect and then invalidates the view held in owner.sheetView.
 */
package com.belralin.excel;

import android.content.DialogInterface;
import android.graphics.Rect;

class ShiftLeftConfirmListener implements DialogInterface.OnClickListener {
	final SheetEditor owner;
	private final SheetCells sheetData;
	private final Rect range;

	ShiftLeftConfirmListener(SheetEditor owner,SheetCells sheetData, Rect range) {
		this.owner=owner;
		this.sheetData = sheetData;
		this.range = range;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		sheetData.insertRange(range);
		owner.sheetView.invalidate();
	}

}
