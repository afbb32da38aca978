package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

import com.belralin.docviewer.HVRDIB;

import java.util.List;

/**
 * the rectangular cover effect class
 * 
 */
public class PPTElemRectCoverEffect extends PPTElemAnimEffect {
	
	private short mode;
	private short direction;
	private float clipX;
	private float clipY;
	private float clipWidth;
	private float clipHeight;
	private RectF clipRect;
	private Paint paint;
	private Region.Op op;

	/**
	 * the constructor of PPTElemRectCoverEffect class
	 * @param sv AnimView
	 * @param elemList the animation designated element list
	 * @param animation the object defining the property of the animation
	 * @param dib the bitmap source of the animated page
	 * @param allowRepeat when set, the parent effect is kept and no delay or listeners are attached
	 * @param parentEffect the current ElemAnimEffect 's parent
	 */
	public PPTElemRectCoverEffect(AnimView sv,  List elemList, 
		   PPTAnimation animation, HVRDIB dib, boolean allowRepeat, PPTElemAnimEffect parentEffect) {
		super(sv, elemList, animation, dib, allowRepeat);
		if (allowRepeat)
		    this.parentEffect = parentEffect;
		elemAnim = new AnimatorSet();
		paint = new Paint();
		
		clipRect = new RectF();
		// The clip starts as the whole region, so any value that is not animated keeps its full
		// size.
		clipX = region.left;
		clipY =  region.top;
		clipWidth = region.width();
		clipHeight = region.height();
		
		mode = animation.animType;
		direction = animation.direction;
		PropertyValuesHolder fV = null;
		
		// mode 16: rectangle centred on the element, mode 22: rectangle sliding from one edge
		if (mode == 16) {
			// 23 and 25 shrink one side to 0, while 24 and 26 grow it from 0. The clip operations
			// are swapped to match, so on entry the bitmap always ends fully visible.
			if (direction == 23) {
				fV = PropertyValuesHolder.ofFloat("clipHeight",  new float[]{region.height(), 0});
				if (isQuitAnim)
					op = Region.Op.INTERSECT;
				else 
					op = Region.Op.DIFFERENCE;
			}
			else if (direction == 24) {
				fV = PropertyValuesHolder.ofFloat("clipHeight",  new float[]{0, region.height()});
				if (isQuitAnim)
					op = Region.Op.DIFFERENCE;
				else 
					op = Region.Op.INTERSECT;
			}
			else if (direction == 25) {
				fV = PropertyValuesHolder.ofFloat("clipWidth",  new float[]{region.width(), 0});
				if (isQuitAnim)
					op = Region.Op.INTERSECT;
				else 
					op = Region.Op.DIFFERENCE;
			}
			else if (direction == 26) {
				fV = PropertyValuesHolder.ofFloat("clipWidth",  new float[]{0, region.width()});
				if (isQuitAnim)
					op = Region.Op.DIFFERENCE;
				else 
					op = Region.Op.INTERSECT;
			}
		}
		else if (mode == 22) {
			// Every mode-22 direction moves the rectangle off the region, so DIFFERENCE reveals on
			// entry and INTERSECT hides on exit. Example: direction 1 slides clipY from top to
			// bottom while the height stays fixed, so the rectangle leaves downward.
			if (isQuitAnim)
				op = Region.Op.INTERSECT;
			else 
				op = Region.Op.DIFFERENCE;
			if (direction == 1)
				fV = PropertyValuesHolder.ofFloat("clipY",  new float[]{region.top, region.bottom});
			else if (direction == 2)
				fV = PropertyValuesHolder.ofFloat("clipWidth",  new float[]{region.width(), 0});
			else if (direction == 3)
				fV = PropertyValuesHolder.ofFloat("clipHeight",  new float[]{region.height(), 0});
			else if (direction == 4)
				fV = PropertyValuesHolder.ofFloat("clipX",  new float[]{region.left, region.right});
		}
		
		ObjectAnimator pAnim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{fV});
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
			if (mode == 16) {
				// Mode 16 centres the rectangle on proX, proY. Mode 22 anchors it at clipX, clipY.
				clipRect.set(proX - clipWidth / 2, proY - clipHeight / 2, proX + clipWidth / 2, proY + clipHeight / 2);
			}
			else if (mode == 22)
				clipRect.set(clipX, clipY, clipX + clipWidth, clipY + clipHeight);
			super.draw(canvas);
			if (animBitmap != null) {
				canvas.save();
			    canvas.clipRect(clipRect, op);
			    canvas.drawBitmap(animBitmap, 0, 0, paint);
			    canvas.restore();
			}
		}
	}

	/**
	 * get the rect's height when animating
	 */
	public float getClipHeight() {
		return clipHeight;
	}

	/**
	 * get the rect's width when animating
	 */
	public float getClipWidth() {
		return clipWidth;
	}
	
	/**
	 * get the rect's x axis when animating
	 */
	public float getClipX() {
		return clipX;
	}

	/**
	 * get the rect's y axis when animating
	 */
	public float getClipY() {
		return clipY;
	}

	@Override
	public void recycle() {
		clipRect = null;
		paint = null;
		op = null;
		super.recycle();
	}

	/**
	 * set the rect's height when animating
	 */
	public void setClipHeight(float clipHeight) {
		this.clipHeight = clipHeight;
	}

	/**
	 * set the rect's width when animating
	 */
	public void setClipWidth(float clipWidth) {
		this.clipWidth = clipWidth;
	}
	
	/**
	 * set the rect's x axis when animating
	 */
	public void setClipX(float clipX) {
		this.clipX = clipX;
	}

	/**
	 * set the rect's y axis when animating
	 */
	public void setClipY(float clipY) {
		this.clipY = clipY;
	}

}
