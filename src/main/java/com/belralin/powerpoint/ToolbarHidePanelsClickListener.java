/*
 * Click handler that only calls hideAllPanels, the same as HidePanelsClickListener.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarHidePanelsClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToolbarHidePanelsClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
    }
}
