/*
 * Click listener that dismisses the dialog it was built with; the PrintConfig passed in alongside
 * is only stored in owner.
 */
package com.belralin.print;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given dialog on click.
 */
class DialogDismissListener2 implements View.OnClickListener {

    final PrintConfig owner;

    private final Dialog dialog;

    DialogDismissListener2(PrintConfig config, Dialog dialog) {
    	this.owner = config;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
