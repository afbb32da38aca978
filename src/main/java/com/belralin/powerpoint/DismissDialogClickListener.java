/*
 * Dialog button handler that only dismisses the dialog; the stored activity reference is never
 * read.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final PPTActivity activity;

    DismissDialogClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
