/*
 * Closes the dialog it is attached to on any button press, whatever the button index w is.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final PPTActivity activity;

    DismissDialogListener2(PPTActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int w) {
        dialog.dismiss();
    }
}
