/*
 * Handles a pick in the go-to list. It marks the picked entry as the single checked item in the
 * activity's shared gotoItems, runs the matching jump on the current sheet, then closes the popup
 * menu.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.AdapterView;

import com.belralin.CheckItem;

class GotoItemClickListener implements AdapterView.OnItemClickListener {
    final GotoMenuListener gotoMenu;

    GotoItemClickListener(GotoMenuListener menuListener) {
        this.gotoMenu = menuListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {
        // Single-choice marking: with three items and position 1, items 0 and 2 become unchecked
        // and item 1 checked. A position beyond the list checks nothing.
        for (int index = 0; index < gotoMenu.activity.gotoItems
                .size(); index++) {
            if (position == index) {
                CheckItem checkItem = (CheckItem) gotoMenu.activity.gotoItems
                        .get(index);
                checkItem.checked = true;
            } else {
                CheckItem checkItem = (CheckItem) gotoMenu.activity.gotoItems
                        .get(index);
                checkItem.checked = false;
            }
        }

        // The editor is created on every click, though only positions 1 and 2 use it.
        SheetEditor sEditor = new SheetEditor();
        switch (position) {
            case 0:
                // Position 0 opens the cell dialog instead of jumping directly. Positions 1 and 2
                // pass index 0 or 1 to setSheetIndex, and any other position does nothing.
                GotoCellDialog gotoDialog = new GotoCellDialog(
                        gotoMenu.activity,
                        gotoMenu.activity.sheetController
                                .getCurrentSheet());
                gotoDialog.showGotoDialog(false, null);
                break;
            case 1:
                sEditor.setSheetIndex(
                        gotoMenu.activity.sheetController
                                .getCurrentSheet(), 0);
                break;
            case 2:
                sEditor.setSheetIndex(
                        gotoMenu.activity.sheetController
                                .getCurrentSheet(), 1);
                break;
            default:
                break;
        }
        // The null check lets this run with no popup set. Most listeners here call dismiss without
        // it.
        if (gotoMenu.activity.popupWindow != null)
            gotoMenu.activity.popupWindow.dismiss();
    }
}
