/*
 * Closes all panels, then calls setAlignFlag with 1; the Mode0 and Mode2 listeners pass 0 and 2.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarMode1ClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToolbarMode1ClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
        activity.setAlignFlag(1);
    }
}
