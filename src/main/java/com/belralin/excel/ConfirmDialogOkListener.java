/*
 * Applies the paste mode chosen in the dialog, which DialogChoiceListener stores in
 * selectedPasteMode before OK is pressed.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ConfirmDialogOkListener implements DialogInterface.OnClickListener {
    final SheetView owner;

    ConfirmDialogOkListener(SheetView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.applyCommandAt(owner.selectedPasteMode);
    }
}
