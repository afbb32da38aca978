package com.belralin.powerpoint;

import android.view.View;

class ToggleEditPanelClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToggleEditPanelClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        // The other panels are hidden only when present; editPanel must be non-null.
        if (null != activity.formatPanel) {
            activity.formatPanel.hideFormatPanel();
        }
        if (null != activity.mainPanel) {
            activity.mainPanel.hideMainPanel();
        }
        if (null != activity.slidePanel) {
            activity.slidePanel.hideSlidePanel();
        }
        if (null != activity.deletePanel) {
            activity.deletePanel.hideDeletePanel();
        }
        if (activity.editPanel.isShown()) {
            activity.editPanel.hideEditPanel();
        } else {
            activity.editPanel.showPanel();
        }
        // editSubPanel is shown on every click, even when editPanel has just been hidden.
        activity.editSubPanel.showPanel();
    }
}
