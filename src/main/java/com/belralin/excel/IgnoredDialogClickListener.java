/*
 * Dialog click listener holding a SheetEditor; its onClick returns without acting, whichever
 * button index arrives.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class IgnoredDialogClickListener implements DialogInterface.OnClickListener {

    final SheetEditor owner;

    IgnoredDialogClickListener(SheetEditor owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface pDialog, int which) {
    }
}
