/*
 * Opens the go-to-cell dialog for the current sheet, the same call that position 0 of the go-to
 * list makes, but leaves popupWindow open.
 */
package com.belralin.excel;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    ShowDialogListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GotoCellDialog gotoDialog = new GotoCellDialog(
                activity, activity.sheetController.getCurrentSheet());
        gotoDialog.showGotoDialog(false, null);
    }
}
