/*
 * Starts renaming from the tab popup. It closes the popup, focuses the long-pressed tab, shows its
 * cursor and selection, and forces the soft keyboard open.
 */
package com.belralin.excel;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EditSheetNameClickListener implements View.OnClickListener {
    final SheetNameView owner;

    EditSheetNameClickListener(SheetNameView owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (owner.tipPopup != null) {
            owner.tipPopup.dismiss();
        }
        // Focus is requested before showSoftInput because the input method only serves a focused
        // view.
        owner.selectedSheet.requestFocus();
        owner.selectedSheet.setCursorVisible(true);
        owner.selectedSheet.setSelect(true);


        owner.inputMethodManager.showSoftInput(owner.selectedSheet, InputMethodManager.SHOW_FORCED);
    }

}
