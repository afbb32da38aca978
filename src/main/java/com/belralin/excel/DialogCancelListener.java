/*
 * Cancel handler for the paste-mode dialog; it leaves selectedPasteMode untouched and applies
 * nothing.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final SheetView owner;

    DialogCancelListener(SheetView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
