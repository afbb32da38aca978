/*
 * Cancel handler for the input dialog that empties the field before hiding it, so the next showing
 * starts blank unless it is prefilled.
 */
package com.belralin.powerpoint;

import android.view.View;

import com.belralin.docviewer.InputDialog;

class ClearAndHideInputDialogListener implements InputDialog.OnCancelClickListener {
    final PPTActivity activity;

    ClearAndHideInputDialogListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View view) {
        activity.inputDialog.clear();
        activity.inputDialog.hide();
    }
}
