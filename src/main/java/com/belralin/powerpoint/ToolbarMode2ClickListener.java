/*
 * Closes all panels, then calls setAlignFlag with 2; the Mode0 and Mode1 listeners pass 0 and 1.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarMode2ClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToolbarMode2ClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
        activity.setAlignFlag(2);
    }
}
