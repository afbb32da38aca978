package com.belralin;

import android.view.View;

/**
 * Callback for the flip-out animation; when the animation ends,
 * it shows the search bar in place of the flipView.
 *
 */
class FlipOutAnimationCallback implements FlipListener {
    /**
     * Reference to the click listener that started the animation.
     */
    final FlipOutClickListener clickListener;

    FlipOutAnimationCallback(FlipOutClickListener flipoutclicklistener){
        clickListener = flipoutclicklistener;
    }

    /**
     * Not used; does nothing.
     */
    public void onMidpoint() {
    }

    /**
     * Called with the animation's progress.
     * This implementation does nothing.
     */
    public void onProgress(float progress) {
    }

    /**
     * Called when the animation ends.
     * This implementation hides the flipView and shows the search bar layout,
     * and requests focus on the search text field.
     */
	public void onEnd() {
		clickListener.activity.flipView.setVisibility(View.GONE);
		clickListener.activity.searchBarLayout.setVisibility(View.VISIBLE);
		clickListener.activity.titleSearchText.requestFocus();
	}
}
