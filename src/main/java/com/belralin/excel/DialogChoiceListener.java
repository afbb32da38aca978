/*
 * Records the tapped choice index in the owner's selectedPasteMode; nothing is applied until
 * ConfirmDialogOkListener runs on OK.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class DialogChoiceListener implements DialogInterface.OnClickListener {
    final SheetView owner;

    DialogChoiceListener(SheetView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.selectedPasteMode = which;
    }
}
