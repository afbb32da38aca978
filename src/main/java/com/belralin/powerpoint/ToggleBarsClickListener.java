package com.belralin.powerpoint;

import android.view.View;

class ToggleBarsClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToggleBarsClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        // The other panels may be null and are then skipped; mainPanel is used without a check.
        if (null != activity.formatPanel) {
            activity.formatPanel.hideFormatPanel();
        }
        if (null != activity.editPanel) {
            activity.editPanel.hideEditPanel();
        }
        if (null != activity.slidePanel) {
            activity.slidePanel.hideSlidePanel();
        }
        if (null != activity.deletePanel) {
            activity.deletePanel.hideDeletePanel();
        }
        // The main panel toggles, so a second click restores its earlier visibility.
        if (activity.mainPanel.isShown()) {
            activity.mainPanel.hideMainPanel();
        } else {
            activity.mainPanel.showPanel();
        }
    }
}
