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

/**
 * the random bars cover effect class
 * 
 */
public class PPTElemRandomBarsCoverEffect extends PPTElemAnimEffect {
	
	private short direction;
	private float scale;
	private ArrayList clipRects;
	private Paint paint;
	
	/**
	 * the constructor of PPTElemRandomBarsCoverEffect class
	 * @param sv AnimView
	 * @param elemList the animation designated element list
	 * @param animation the object defining the property of the animation
	 * @param dib the bitmap source of the animated page
	 * @param allowRepeat when set, the parent effect is kept and no delay or listeners are attached
	 * @param parentEffect the current ElemAnimEffect 's parent
	 */
	public PPTElemRandomBarsCoverEffect(AnimView sv,  List elemList, 
		   PPTAnimation animation, HVRDIB dib, boolean allowRepeat, PPTElemAnimEffect parentEffect) {
		super(sv, elemList, animation, dib, allowRepeat);
		if (allowRepeat)
		    this.parentEffect = parentEffect;
		elemAnim = new AnimatorSet();
		paint = new Paint();
		paint.setColor(Color.WHITE);
		direction = animation.direction;
		
		clipRects = new ArrayList();
		float startX = region.left;
		float startY = region.top;
		
		
		if (direction == 17) { //Horizontal, start from left to right, clip the width
			// Bar widths are (0.1 to 1.1) x one twentieth of the width. Any bar after the first
			// that comes out under 5 gets 5 added. Example: a 400-wide region gives widths in [2,
			// 22), so a 3 becomes 8.
			float lenW = region.width() / 20;
			float W = (random.nextFloat() + 0.1f) * lenW;
			float degH = 5; //minimum bar width
			while (true) {
				RectF rect = new RectF(startX, startY, startX + W, region.bottom);
				clipRects.add(rect);
				startX = startX + W;
				W = (random.nextFloat() + 0.1f) * lenW; //the random width
				if (W < degH)
					W += degH;
				// Every bar after the first is at least 5 wide, so the loop always ends. The last
				// bar takes whatever width is left, so the bars tile the region exactly.
				if (startX + W  >= region.right) {
					rect = new RectF(startX, startY, region.right, region.bottom);
					clipRects.add(rect);
					break;
				}
			}
		}
		else if (direction == 16) {//Vertical, start from top to bottom, clip the height
			// This is the same scheme as the horizontal case, applied to heights.
			float lenH = region.height() / 20;
			float H = (random.nextFloat() + 0.1f) * lenH;  //the random height
			float degW = 5; //minimum bar height
			while (true) {
				RectF rect = new RectF(startX, startY, region.right, startY + H);
				clipRects.add(rect);
				startY = startY + H;
				H = (random.nextFloat() + 0.1f) * lenH;  //the random height
				if (H < degW)
					H += degW;
				if (startY + H  >= region.bottom) {
					rect = new RectF(startX, startY, region.right, region.bottom);
					clipRects.add(rect);
					break;
				}
			}
		}	
		ObjectAnimator pAnim = null;
		// Scale grows from 0 to 1 to show the bars on entry and shrinks from 1 to 0 to hide them
		// on exit.
		if (isQuitAnim) 
			pAnim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scale",  new float[]{1, 0})});
		else 
			pAnim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scale",  new float[]{0, 1})});
		pAnim.setDuration(duration);
		if (!allowRepeat) {
    		pAnim.setStartDelay(startDelay);
    		pAnim.addUpdateListener(myUpdateListener);
    		elemAnim.addListener(myListener);
    	}
		elemAnim.playTogether(pAnim);
    	makeAnimBitmap(animation.pageNum, dib);
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (startDraw) {
			super.draw(canvas);
			if (animBitmap != null) {
				// Each bar is clipped on its own, and the bitmap is drawn once per bar. If the
				// direction is neither 16 nor 17, the list is empty and nothing is drawn.
				for (int i = 0; i < clipRects.size(); i++) {
					RectF rect = (RectF) clipRects.get(i);
					canvas.save();
					if (direction == 17)
						canvas.clipRect(rect.left, rect.top, rect.left + rect.width() * scale, rect.top + rect.height() + 5);
					else 
						canvas.clipRect(rect.left, rect.top, rect.left + rect.width(), rect.top + rect.height() * scale);
					canvas.drawBitmap(animBitmap, 0, 0, null);
					canvas.restore();
				}
			}
		}
	}

	/**
	 * get the scale of the painting bound (0 to 1.0)
	 */
	public float getScale() {
		return scale;
	}

	@Override
	public void recycle() {
		paint = null;
		if (clipRects != null) {
		    clipRects.clear();
		    clipRects = null;
		}
		super.recycle();
	}

	/**
	 * set the scale of the painting bound (0 to 1.0)
	 */
	public void setScale(float scale) {
		this.scale = scale;
	}

}
