/*
 * Starts the NewSlide activity for a result, passing the current slide number and a newppt value
 * of 0.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.view.View;

class NewSlideClickListener implements View.OnClickListener {
    final PPTActivity activity;

    NewSlideClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("currentslidenum", activity.surfaceView.mcurrentSlideNumber);
        intent.putExtra("newppt", 0);
        intent.setClass(activity, com.belralin.powerpoint.NewSlide.class);
        // Request code 16 lets the activity's onActivityResult tell this result apart from others.
        activity.startActivityForResult(intent, 16);
    }
}
