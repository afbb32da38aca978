package com.belralin;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener for handling the end of a flip-in animation.
 * This class is triggered after the animation completes. It applies a flip
 * animation on the flipView to bring it into view with a visual transition.
 *
 */
class FlipInAnimationListener implements Animation.AnimationListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    FlipInAnimationListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Called when the animation ends.
     * This implementation applies a second flip animation to the flipView
     * to bring it into view and sets it to be visible.
     */
    public void onAnimationEnd(Animation animation) {
        // Measure the flipView to determine its dimensions
        activity.flipView.measure(0, 0);
        // Calculate the center of the flipView for the flip animation
        float centerX = (float) activity.flipView.getMeasuredWidth() / 2.0F;
        float centerY = (float) activity.flipView.getMeasuredHeight() / 2.0F;

        // Create the flip animation from 90 to 0 degrees
        FlipAnimation flipanimation = new FlipAnimation(90F, 0.0F, centerX, centerY, 2);
        flipanimation.setFillAfter(true);  // Keep the animated state after it finishes

        // Set the flipView to be visible and attach the animation
        activity.flipView.setVisibility(View.VISIBLE);
        activity.flipView.setAnimation(flipanimation);
    }

    /**
     * Called when the animation repeats.
     * This implementation does nothing.
     */
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Called when the animation starts.
     * This implementation logs a message indicating the animation has started.
     */
    public void onAnimationStart(Animation animation) {
        DebugLog.info("rdoe", "onAnimationStart");  // Log the start of the animation
    }
}
