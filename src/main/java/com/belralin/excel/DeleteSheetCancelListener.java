/*
 * Negative button of the delete-sheet confirmation; it does nothing, so the dialog just closes and
 * the sheet stays.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class DeleteSheetCancelListener implements DialogInterface.OnClickListener {
    final DeleteSheetClickListener owner;

    DeleteSheetCancelListener(DeleteSheetClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
