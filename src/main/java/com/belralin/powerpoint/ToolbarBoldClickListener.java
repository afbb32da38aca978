/*
 * Closes all panels, then calls applyBold; the italic and underline listeners follow the same two
 * steps.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarBoldClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToolbarBoldClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
        activity.applyBold();
    }
}
