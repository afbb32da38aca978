/*
 * One menu action for both undo and redo. It undoes when the undo record is modified, else redoes
 * when the forward record is, else does nothing, and then closes the popup. Undo wins when both
 * are pending.
 */
package com.belralin.excel;

import android.view.View;

class UndoRedoListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    UndoRedoListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final SheetView currentSheetView = activity.sheetController
                .getCurrentSheet();
        if (currentSheetView.getUndoRecord().isModified()) {
            currentSheetView.undo();
        } else if (currentSheetView.getforwardRecord().isModified()) {
            currentSheetView.redo();
        }

        activity.popupWindow.dismiss();
    }
}
