/*
 * Toggles the bullet list bar after hiding the line-space, insert, slide and delete-list bars.
 * After a click, the bullet list bar is the only one of these five that can be showing.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToggleBarsClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToggleBarsClickListener(PPTActivity pptactivity) {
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
        if (null != activity.slideBar) {
            activity.slideBar.hidePanel();
        }
        if (null != activity.deleteListBar) {
            activity.deleteListBar.hidePanel();
        }
        // bulletListBar is used without a null check, so it must exist before this listener runs.
        if (activity.bulletListBar.isShown()) {
            activity.bulletListBar.hidePanel();
        } else {
            activity.bulletListBar.show();
        }
    }
}
