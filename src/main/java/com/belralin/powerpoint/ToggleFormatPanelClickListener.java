/*
 * Toggles the line-space bar after hiding the insert, bullet list and slide bars.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToggleFormatPanelClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToggleFormatPanelClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.insertBar) {
            activity.insertBar.hidePanel();
        }
        if (null != activity.bulletListBar) {
            activity.bulletListBar.hidePanel();
        }
        if (null != activity.slideBar) {
            activity.slideBar.hidePanel();
        }
        // The delete-list bar is left as it is here, so it can stay open beside the line-space
        // bar; lineSpaceBar must not be null.
        if (activity.lineSpaceBar.isShown()) {
            activity.lineSpaceBar.hidePanel();
        } else {
            activity.lineSpaceBar.show();
        }
    }
}
