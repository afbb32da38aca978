/*
 * Passes the fixed value 10003 to the surface view's insertpoint each time the attached view is
 * clicked.
 */
package com.belralin.powerpoint;

import android.view.View;

class CheckmarkBulletListener implements View.OnClickListener {
    final PPTActivity activity;

    CheckmarkBulletListener(PPTActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.surfaceView.insertpoint(10003);
    }
}
