/*
 * Click handler that forwards to the surface view's stopSlide, with no checks of its own.
 */
package com.belralin.powerpoint;

import android.view.View;

class StopSlideShowClickListener implements View.OnClickListener {
    final PPTActivity activity;

    StopSlideShowClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.surfaceView.stopSlide();
    }
}
