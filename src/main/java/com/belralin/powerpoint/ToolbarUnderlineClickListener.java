/*
 * Closes all panels, then calls applyUnderline, in the same order as the bold and italic
 * listeners.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarUnderlineClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToolbarUnderlineClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
        activity.applyUnderline();
    }
}
