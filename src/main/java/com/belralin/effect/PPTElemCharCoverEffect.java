package com.belralin.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.a.a.ai;
import com.a.a.s;
import com.belralin.docviewer.HVRDIB;

import java.util.List;

/**
 * draw() paints nothing and does not call super.draw().
 */
public class PPTElemCharCoverEffect extends PPTElemAnimEffect{

	private short mode;							//效果模式
	private short direction;					//效果方向
	private Paint paint;
	
	public PPTElemCharCoverEffect(AnimView animView, List elementList, PPTAnimation animation, HVRDIB basicRDIB, boolean isMutAnim)
	{
		super(animView, elementList, animation, basicRDIB, isMutAnim);
		elemAnim = new com.a.a.d();	
		paint = new Paint();
		mode = animation.animType;
		direction = animation.direction;
		
		s animator = s.a(this, new ai[] { null });
		animator.b(duration);
		// Here the start delay is applied even when isMutAnim is set, unlike the blinds effect.
		animator.e(startDelay);
		if(!isMutAnim){
			animator.a(myUpdateListener);
		}
		if(!isMutAnim){
			elemAnim.a(myListener);
		}
		elemAnim.a(animator);
	}
		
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
