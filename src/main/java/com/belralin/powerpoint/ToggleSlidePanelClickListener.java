/*
 * Toggles the slide bar and hides the line-space, insert, bullet list and delete-list bars around
 * it.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToggleSlidePanelClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToggleSlidePanelClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.lineSpaceBar) {
            activity.lineSpaceBar.hidePanel();
        }
        if (null != activity.insertBar) {
            activity.insertBar.hidePanel();
        }
        if (null != activity.bulletListBar) {
            activity.bulletListBar.hidePanel();
        }
        // slideBar is used without a null check, so it must exist here.
        if (activity.slideBar.isShown()) {
            activity.slideBar.hidePanel();
        } else {
            activity.slideBar.show();
        }
        // The delete-list bar is hidden after the toggle rather than before; all other bars are
        // hidden first.
        if (null != activity.deleteListBar) {
            activity.deleteListBar.hidePanel();
        }
    }
}
