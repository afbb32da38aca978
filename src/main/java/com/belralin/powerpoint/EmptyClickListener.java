/*
 * Click handler whose onClick is empty, so attaching it takes the click without any effect.
 */
package com.belralin.powerpoint;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final PPTActivity activity;

    EmptyClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
    }
}
