/*
 * Click handler that closes the one dialog captured at construction, whichever view was clicked,
 * so each instance serves a single dialog.
 */
package com.belralin.print;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PrintSetting owner;
    private final Dialog dialog;

    DismissClickListener(PrintSetting owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
