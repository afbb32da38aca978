/*
 * Closes all panels before calling showColourPicker, in the same order as the other toolbar
 * listeners.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarColourPickerClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToolbarColourPickerClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
        activity.showColourPicker();
    }
}
