/*
 * Forwards each click on the attached view to the surface view's delte method, with no arguments.
 */
package com.belralin.powerpoint;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final PPTActivity activity;

    DeleteClickListener(PPTActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.surfaceView.delte();
    }
}
