/*
 * Dialog click listener holding a SheetEditor whose onClick takes no action for any button index.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final SheetEditor owner;

    CancelDialogClickListener(SheetEditor owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface pDialog, int which) {
    }
}
