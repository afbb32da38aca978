/*
 * Click handler that only calls hideAllPanels, the same as ToolbarHidePanelsClickListener.
 */
package com.belralin.powerpoint;

import android.view.View;

class HidePanelsClickListener implements View.OnClickListener {
    final PPTActivity activity;

    HidePanelsClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
    }
}
