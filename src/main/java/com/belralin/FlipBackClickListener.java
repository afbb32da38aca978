package com.belralin;

import android.view.View;

/**
 * Listener for handling flip back animations.
 * This class manages the transition from a search bar back to the default view,
 * creating a visual flip effect.
 *
 */
class FlipBackClickListener implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    /**
     * Constructor that stores a reference to the enclosing activity.
     */
    FlipBackClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event to initiate the flip-back animation.
     * This implementation applies a flip animation to the flipView,
     * clears the search bar, and sets the appropriate visibility for UI components.
     */
    public void onClick(View view) {
        // Measure the flipView and calculate the center point for the animation
        activity.flipView.measure(0, 0);
        float centerX = (float)activity.flipView.getMeasuredWidth() / 2.0F;
        float centerY = (float)activity.flipView.getMeasuredHeight() / 2.0F;

        // Create and configure the flip animation
        FlipAnimation flipanimation = new FlipAnimation(-90F, 0.0F, centerX, centerY, 2);
        flipanimation.setFillAfter(true);

        // Set the flipView to visible and attach the animation
        activity.flipView.setVisibility(View.VISIBLE);
        activity.flipView.setAnimation(flipanimation);

        // Hide the search bar
        activity.searchBarLayout.setVisibility(View.GONE);

        // Set the duration of the animation
        flipanimation.setDuration(200L);

        // Clear the search text
        activity.titleSearchText.setText("");

        // Request focus to the title layout
        activity.titleSearchLayout.setFocusable(true);
        activity.titleSearchLayout.setFocusableInTouchMode(true);
        activity.titleSearchLayout.requestFocus();
        activity.titleSearchLayout.requestFocusFromTouch();
    }
}
