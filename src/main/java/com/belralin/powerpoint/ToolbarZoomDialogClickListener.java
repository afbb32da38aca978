/*
 * Closes all panels before calling showZoomDialog, in the same order as the other toolbar
 * listeners.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarZoomDialogClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToolbarZoomDialogClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
        activity.showZoomDialog();
    }
}
