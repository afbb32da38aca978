/*
 * A long press records the pressed tab as the popup's target and opens the edit/delete popup, but
 * only if that tab is already selected.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.DebugLog;

class SheetNameLongClickListener implements View.OnLongClickListener {
    final SheetNameView owner;

    SheetNameLongClickListener(SheetNameView owner) {
        this.owner = owner;
    }

    public boolean onLongClick(View v) {
        DebugLog.log("sheetNameView", "OnLongClickListener");


        owner.selectedSheet = (SheetTabEditText) v;
        if (owner.selectedSheet.isTabSelected()) {
            owner.selectedSheet.setCursorVisible(false);
            owner.showSheetTip(v);
        }
        // Returning true consumes the press, so the click listener does not also fire.
        return true;
    }

}
