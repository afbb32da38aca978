package com.belralin.powerpoint;

import android.view.View;

class ToggleSlidePanelClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToggleSlidePanelClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        // The other panels are hidden only when present; slidePanel must be non-null.
        if (null != activity.formatPanel) {
            activity.formatPanel.hideFormatPanel();
        }
        if (null != activity.editPanel) {
            activity.editPanel.hideEditPanel();
        }
        if (null != activity.mainPanel) {
            activity.mainPanel.hideMainPanel();
        }
        if (activity.slidePanel.isShown()) {
            activity.slidePanel.hideSlidePanel();
        } else {
            activity.slidePanel.showPanel();
        }
        // deletePanel is hidden after the toggle, whichever way slidePanel went.
        if (null != activity.deletePanel) {
            activity.deletePanel.hideDeletePanel();
        }
    }
}
