/*
 * Cancel handler for the input dialog that takes the same steps as
 * ClearAndHideInputDialogListener: empty the field, then hide the dialog.
 */
package com.belralin.powerpoint;

import android.view.View;

import com.belralin.docviewer.InputDialog;

class ResetAndHideInputDialogListener implements InputDialog.OnCancelClickListener {
    final PPTActivity activity;

    ResetAndHideInputDialogListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View view) {
        activity.inputDialog.clear();
        activity.inputDialog.hide();
    }
}
