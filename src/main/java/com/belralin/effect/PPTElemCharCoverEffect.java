/*
 * Builds an AnimatorSet holding one ObjectAnimator that targets this object, using the inherited
 * duration and start delay. The update and end listeners are added only when isMutAnim is false.
 * Mode and direction are copied from the animation, but draw paints nothing, so the element shows
 * no drawing of its own while the effect runs.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belralin.docviewer.HVRDIB;

import java.util.List;

public class PPTElemCharCoverEffect extends PPTElemAnimEffect{

	private short mode;							//效果模式
	private short direction;					//效果方向
	private Paint paint;
	
	public PPTElemCharCoverEffect(AnimView animView, List elementList, PPTAnimation animation, HVRDIB basicRDIB, boolean isMutAnim)
	{
		super(animView, elementList, animation, basicRDIB, isMutAnim);
		elemAnim = new AnimatorSet();	
		paint = new Paint();
		mode = animation.animType;
		direction = animation.direction;
		
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[] { null });
		animator.setDuration(duration);
		// Here the start delay is applied even when isMutAnim is set, unlike the blinds effect.
		animator.setStartDelay(startDelay);
		if(!isMutAnim){
			animator.addUpdateListener(myUpdateListener);
		}
		if(!isMutAnim){
			elemAnim.addListener(myListener);
		}
		elemAnim.playTogether(animator);
	}
		
	/**
	 * Unlike the blinds effect, draw does not call super.draw.
	 */
	@Override
	public void draw(Canvas canvas){
		
	}

	@Override
	public void recycle()
	{
		paint = null;
		super.recycle();
	}
}
