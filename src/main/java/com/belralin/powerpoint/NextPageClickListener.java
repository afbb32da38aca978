/*
 * Click handler that forwards to the surface view's nextPage without updating the page number
 * field.
 */
package com.belralin.powerpoint;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final PPTActivity activity;

    NextPageClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.surfaceView.nextPage();
    }
}
