/*
 * Closes all panels, then calls setAlignFlag with 0; ToolbarMode1 and ToolbarMode2 differ only in
 * passing 1 and 2.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarMode0ClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToolbarMode0ClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
        activity.setAlignFlag(0);
    }
}
