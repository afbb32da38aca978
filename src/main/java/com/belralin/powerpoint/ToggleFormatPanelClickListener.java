package com.belralin.powerpoint;

import android.view.View;

class ToggleFormatPanelClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToggleFormatPanelClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        // Hides the edit, main and slide panels; deletePanel keeps its current visibility.
        if (null != activity.editPanel) {
            activity.editPanel.hideEditPanel();
        }
        if (null != activity.mainPanel) {
            activity.mainPanel.hideMainPanel();
        }
        if (null != activity.slidePanel) {
            activity.slidePanel.hideSlidePanel();
        }
        // formatPanel must be non-null; each click flips it between shown and hidden.
        if (activity.formatPanel.isShown()) {
            activity.formatPanel.hideFormatPanel();
        } else {
            activity.formatPanel.showPanel();
        }
    }
}
