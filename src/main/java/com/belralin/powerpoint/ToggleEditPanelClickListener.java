/*
 * Toggles the insert bar after hiding the line-space, bullet list, slide and delete-list bars.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToggleEditPanelClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToggleEditPanelClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.lineSpaceBar) {
            activity.lineSpaceBar.hidePanel();
        }
        if (null != activity.bulletListBar) {
            activity.bulletListBar.hidePanel();
        }
        if (null != activity.slideBar) {
            activity.slideBar.hidePanel();
        }
        if (null != activity.deleteListBar) {
            activity.deleteListBar.hidePanel();
        }
        // insertBar is used without a null check, so it must exist here.
        if (activity.insertBar.isShown()) {
            activity.insertBar.hidePanel();
        } else {
            activity.insertBar.show();
        }
        // alignBar is shown on every click, whether the insert bar was just opened or closed, and
        // with no null check.
        activity.alignBar.show();
    }
}
