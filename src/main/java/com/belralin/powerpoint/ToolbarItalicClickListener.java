/*
 * Closes all panels, then calls applyItalic, mirroring the bold and underline toolbar listeners.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarItalicClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToolbarItalicClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
        activity.applyItalic();
    }
}
