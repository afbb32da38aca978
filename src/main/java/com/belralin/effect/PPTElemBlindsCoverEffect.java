/*
 * Reveals or hides an element as blinds. The element region is cut into six strips: stacked rows
 * when direction is 16, side-by-side columns when it is 17. An ObjectAnimator drives clipDis
 * between 0 and one strip's size, running in reverse when isQuitAnim is set. On each frame, draw
 * clips every strip to its first clipDis pixels along that axis and paints animBitmap through the
 * clip.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.belralin.docviewer.HVRDIB;

import java.util.ArrayList;
import java.util.List;

public class PPTElemBlindsCoverEffect extends PPTElemAnimEffect{
	
	private float clipDis;		//剪切矩形的剪切距离
	private Paint paint;
	private short direction;	//方向
	private ArrayList clipRects;

	public PPTElemBlindsCoverEffect(AnimView animView, List elementList, PPTAnimation animation, HVRDIB basicRDIB, boolean isMutAnim, PPTElemAnimEffect effect)
	{
		super(animView, elementList, animation, basicRDIB, isMutAnim);
		
		if(isMutAnim)
			parentEffect = effect;
		
		elemAnim = new AnimatorSet();
		paint = new Paint();
		paint.setColor(Color.WHITE);
		direction = animation.direction;
		
		clipRects = new ArrayList();
		PropertyValuesHolder values = null;
		
		float left = region.left;
		float top = region.top;
		// Each strip is (size + 6) / 6, so the six strips together extend 6 units past the region:
		// a height of 120 gives strips of 21 that end at top + 126. Any direction other than 16 or
		// 17 leaves clipRects empty and values null.
		if(direction == 16){
			//Horizontal
			float offset = (region.height() + 6.0f)/6.0f;
			for(int index = 0; index < 6; index++){
				RectF rectF = new RectF(left, top, region.right, top + offset);
				clipRects.add(rectF);
				top = top + offset;
			}
			if(isQuitAnim){
				values = PropertyValuesHolder.ofFloat("clipDis", new float[] { offset, 0.0f });
			}
			else{
				values = PropertyValuesHolder.ofFloat("clipDis", new float[] { 0.0f, offset });
			}
		}
		else if(direction == 17){
			float offset = (region.width() + 6.0f)/6.0f; 
			for(int index = 0; index < 6; index++){
				RectF rectF = new RectF(left, top, left + offset, region.bottom);
				clipRects.add(rectF);	
				left = left + offset;
			}
			if(isQuitAnim){
				values = PropertyValuesHolder.ofFloat("clipDis", new float[] { offset, 0.0f });
			}
			else{
				values = PropertyValuesHolder.ofFloat("clipDis", new float[] { 0.0f, offset });
			}
		}
		
		// ObjectAnimator finds the property named clipDis by reflection through setClipDis and
		// getClipDis, so renaming those methods breaks the animation.
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[] { values });
		animator.setDuration(duration);
		// Only a standalone effect (isMutAnim false) gets the update and end listeners and the
		// start delay.
		if(!isMutAnim){
			animator.addUpdateListener(myUpdateListener);
			animator.setStartDelay(startDelay);
			elemAnim.addListener(myListener);
		}
		
		elemAnim.playTogether(animator);
		makeAnimBitmap(animation.pageNum, basicRDIB);
	}

	@Override
	public void draw(Canvas canvas){

		super.draw(canvas);	
		if(animBitmap != null){
			RectF rectF = null;
			// Each strip is clipped inside its own save and restore so that one clip does not
			// narrow the next; the bitmap is always drawn at 0,0, and only the clip changes
			// between frames.
			for(int i = 0; i < clipRects.size(); i++){
				rectF = (RectF)(clipRects.get(i));
				canvas.save();
				
				if(direction == 16){
					canvas.clipRect(rectF.left, rectF.top, rectF.left + rectF.width(), rectF.top + clipDis);
				}
				else{
					canvas.clipRect(rectF.left, rectF.top, rectF.left + clipDis, rectF.top + rectF.height());
				}
				canvas.drawBitmap(animBitmap, 0, 0, null);
				canvas.restore();
			}
		}
	}
	
	public float getClipDis(){
		return clipDis;
	}
	
	@Override
	public void recycle(){
		
		paint = null;
		if(clipRects != null){
			clipRects.clear();
			clipRects = null;
		}
		
		super.recycle();
	}
	
	public void setClipDis(float f){
		clipDis = f;
	}
}
