/*
 * Click handler that forwards to the surface view's huifu method, with no checks of its own.
 */
package com.belralin.powerpoint;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final PPTActivity activity;

    UndoClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.surfaceView.huifu();
    }
}
