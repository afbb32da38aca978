package com.belralin.effect;

import android.graphics.Canvas;

import com.animation.core.ElemAnimatorSet;
import com.animation.core.PropertyAnimator;

public abstract class PPTSlideEffect
{
	public PropertyAnimator anim;

	abstract public void draw(Canvas canvas);


	/**
	 * Returns null when there is no view. Each call adds one more update listener to the same
	 * anim.
	 */
	public ElemAnimatorSet getAnimation(AnimView animView)
	{
		if(animView != null)
		{
			ElemAnimatorSet slideAnim = new ElemAnimatorSet();
			MyAnimUpdateListener animUpdateListener = new MyAnimUpdateListener(animView, false);
			anim.addUpdateListener(animUpdateListener);
			slideAnim.addAnimation(anim);
			
			return slideAnim;
		}
		
		return null;
	}
	
	abstract public void recyle();
}
