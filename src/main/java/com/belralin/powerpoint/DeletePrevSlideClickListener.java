/*
 * Click handler that forwards straight to the surface view's deletepre method, with no
 * confirmation or checks of its own.
 */
package com.belralin.powerpoint;

import android.view.View;

class DeletePrevSlideClickListener implements View.OnClickListener {
    final PPTActivity activity;


    DeletePrevSlideClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.surfaceView.deletepre();
    }
}
