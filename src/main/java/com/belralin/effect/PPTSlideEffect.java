/*
 * Base of the slide transitions: each subclass assigns anim and draws one frame, and getAnimation
 * wraps anim in an AnimatorSet with a MyAnimUpdateListener attached for animView.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;

public abstract class PPTSlideEffect
{
	public ValueAnimator anim;

	abstract public void draw(Canvas canvas);


	public AnimatorSet getAnimation(AnimView animView)
	{
		// Returns null without animView; each call adds one more listener to the same anim.
		if(animView != null)
		{
			AnimatorSet slideAnim = new AnimatorSet();
			MyAnimUpdateListener animUpdateListener = new MyAnimUpdateListener(animView, false);
			anim.addUpdateListener(animUpdateListener);
			slideAnim.playTogether(anim);
			
			return slideAnim;
		}
		
		return null;
	}
	
	abstract public void recyle();
}
