/*
 * Passes the fixed value 9632 to the surface view's insertpoint each time the attached view is
 * clicked.
 */
package com.belralin.powerpoint;

import android.view.View;

class BlackSquareBulletListener implements View.OnClickListener {
    final PPTActivity activity;

    BlackSquareBulletListener(PPTActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.surfaceView.insertpoint(9632);
    }
}
