/*
 * Accepts clicks on the attached view and does nothing; the constructor only stores the given
 * activity.
 */
package com.belralin.powerpoint;

import android.view.View;

class NoOpClickListenerT implements View.OnClickListener {
    final PPTActivity activity;

    NoOpClickListenerT(PPTActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
    }
}
