/*
 * Click handler that calls the activity's toggleFullScreen and nothing else.
 */
package com.belralin.powerpoint;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ShowPanelClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFullScreen();
    }
}
