/*
 * Passes the fixed value 9670 to the surface view's insertpoint each time the attached view is
 * clicked.
 */
package com.belralin.powerpoint;

import android.view.View;

class DiamondBulletListener implements View.OnClickListener {
    final PPTActivity activity;

    DiamondBulletListener(PPTActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.surfaceView.insertpoint(9670);
    }
}
