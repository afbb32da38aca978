/*
 * Click handler that forwards to the surface view's prevPage without updating the page number
 * field.
 */
package com.belralin.powerpoint;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {
    final PPTActivity activity;

    PrevPageClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.surfaceView.prevPage();
    }
}
