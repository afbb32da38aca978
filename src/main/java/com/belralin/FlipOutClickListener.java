package com.belralin;

import android.view.View;

/**
 * Listener that performs a flip-out animation on the flipView.
 * Once the animation is complete, it switches the visibility of views
 * to transition from the current view to a search bar.
 *
 */
class FlipOutClickListener implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    FlipOutClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event to initiate the flip-out animation.
     * This implementation applies a flip animation to the flipView and
     * sets a listener to handle the completion of the animation.
     */
    public void onClick(View view) {
    	activity.flipView.measure(0, 0);  // Measure the flipView dimensions
    	float centerX = (float)activity.flipView.getMeasuredWidth() / 2.0F;  // Center X of the flipView
    	float centerY = (float)activity.flipView.getMeasuredHeight() / 2.0F;  // Center Y of the flipView

    	// Create the flip-out animation (from 0 to -90 degrees)
    	FlipAnimation flipanimation = new FlipAnimation(0F, -90F, centerX, centerY, 2);
    	flipanimation.setDuration(200L);  // Set the duration of the animation
    	flipanimation.setListener(new FlipOutAnimationCallback(this));  // Set the listener for animation events
    	// Start the flip-out animation
    	activity.flipView.startAnimation(flipanimation);
    }
}
