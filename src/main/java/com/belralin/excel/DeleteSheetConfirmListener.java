/*
 * Deletes the current sheet once the user confirms, then rebuilds the tab strip, re-marks the new
 * current tab and closes the popup.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class DeleteSheetConfirmListener implements DialogInterface.OnClickListener {
    final DeleteSheetClickListener owner;

    DeleteSheetConfirmListener(DeleteSheetClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        // selectedSheet is the tab the long-press listener recorded; it drops focus before the
        // rebuild discards its view.
        owner.owner.selectedSheet.clearFocus();
        owner.owner.sheetModel.removeSheet(owner.owner.sheetModel.getCurrentSheetIndex());
        // The rebuild must come before the selection step, because it recreates every tab and
        // clears all selected flags.
        owner.owner.rebuildSheetTabs();
        int currentSheetIndex = owner.owner.sheetModel.getCurrentSheetIndex();
        owner.owner.setSelectSheetName(currentSheetIndex);
        owner.owner.scrollToEnd();
        if (owner.owner.tipPopup != null)
            owner.owner.tipPopup.dismiss();
    }
}
