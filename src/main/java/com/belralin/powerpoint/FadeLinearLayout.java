/*
 * Base panel that fades itself in or out over 500 ms when shown or hidden. Every panel in this
 * package extends it.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

public class FadeLinearLayout extends LinearLayout {

	public FadeLinearLayout(Context context) {
		this(context, null);
	}

	public FadeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
	}

	/**
	 * Visibility changes right after the animation starts, so callers see the new state
	 * immediately while the fade plays over it.
	 */
	private void animateVisibility(int newVisibility, float startAlpha,
			float endAlpha) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
		alphaAnimation.setDuration(500L);
		startAnimation(alphaAnimation);
		setVisibility(newVisibility);
	}

	public void hide() {
		animateVisibility(View.GONE, 1.0F, 0.0F);
	}

	public void show() {
		animateVisibility(View.VISIBLE, 0.0F, 1.0F);
	}
}
