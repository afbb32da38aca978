/*
 * Slide transition that slides, shrinks, fades or scales a rectangular cover off the frame. The
 * constructor keeps the frame twice: x, y, width and height stay fixed, while clipX, clipY,
 * clipWidth and clipHeight are animated. It builds one holder per movable property, and type 1 to
 * 12 picks which of them the ObjectAnimator drives; other types assign no animator here. draw
 * scales about the fixed centre, clips to the current clip rectangle, and paints coverBitmap
 * through it, or a black rectangle with the current alpha.
 */
package com.belralin.effect;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 矩形覆盖效果
 *
 */
public class PPTSlideRectCoverEffect extends PPTSlideEffect{
	
	private float xscale = 1,yscale = 1;
	private int x=0,y=0,width=0,height=0,clipX = 0,clipY = 0,clipWidth = 0,clipHeight = 0,alpha = 255;
	private Paint paint;
	/**无覆盖位图时绘制的矩形*/
	private Rect rect;
	
	private RectF clipRect;
	
	private Bitmap coverBitmap;
	
	private boolean isDrawLast;

	public PPTSlideRectCoverEffect(Bitmap coverBitmap,int clipX, int clipY, int clipWidth,
			int clipHeight,float scale,int type) {
		this.x = this.clipX = clipX ;
		this.y = this.clipY = clipY;
		this.width = this.clipWidth = clipWidth;
		this.height = this.clipHeight = clipHeight;
		
		this.coverBitmap = coverBitmap;
		
		xscale = yscale = scale;
		
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		
		if(coverBitmap != null && !coverBitmap.isRecycled()){
			this.coverBitmap = coverBitmap;
			isDrawLast = true;
		}
		else {
			isDrawLast = false;
		}
		
		PropertyValuesHolder py,vertical,px,horizontal,pa,ppx,ppy;
		
		clipRect = new RectF();
		
		// Slide ends move the clip by its size divided by the square root of scale: clipHeight 600
		// with scale 1 ends clipY 600 lower, and with scale 4 ends it 300 lower.
		vertical = PropertyValuesHolder.ofInt("clipY", new int[]{clipY,(int)(clipHeight / Math.sqrt(scale))  + clipY});
		py = PropertyValuesHolder.ofInt("clipHeight", new int[]{clipHeight,0});
		horizontal = PropertyValuesHolder.ofInt("clipX", new int[]{clipX,(int)(clipWidth / Math.sqrt(scale))  + clipX});
		px = PropertyValuesHolder.ofInt("clipWidth", new int[]{clipWidth,0});
		pa = PropertyValuesHolder.ofInt("alpha", new int[]{alpha,0});
		ppx = PropertyValuesHolder.ofFloat("xscale", new float[]{scale,0});
		ppy = PropertyValuesHolder.ofFloat("yscale", new float[]{scale,0});
		
		
		// Types 1 and 3 slide the clip down or right; 2 and 4 shrink it toward its top or left
		// edge; 5 to 8 combine one vertical and one horizontal holder; 10 to 12 scale toward the
		// centre.
		switch (type) {
		case 1:
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{vertical});
			break;
		case 2:
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{py});
			break;
		case 3:
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{horizontal});
			break;
		case 4:
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{px});
			break;
		case 5:
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{vertical,horizontal});
			
			break;
		case 6:
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{vertical,px});
			break;
		case 7:
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{py,horizontal});
			break;
		case 8:
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{py,px});
			break;
		case 9:		//渐出
			// A fade ignores any cover bitmap: draw paints the black rectangle while paint alpha
			// falls from 255 to 0.
			isDrawLast = false;
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{pa});
			break;
		case 10:
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{ppx,ppy});
			break;
		case 11:
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{ppx});
			break;
		case 12:
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{ppy});
			break;
		default:
			break;
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		// The pivot is the fixed frame centre, so types 10 to 12 shrink toward it however the clip
		// has moved.
		canvas.scale(xscale, yscale,x + width / 2,y + height / 2);
		clipRect.set(clipX, clipY,clipX + clipWidth, clipY + clipHeight);
		paint.setAlpha(alpha);
		canvas.clipRect(clipRect);
		// The bitmap is drawn at the fixed frame origin, so the sliding types move the clip window
		// over a still image instead of moving the image.
		if(coverBitmap != null && !coverBitmap.isRecycled() && isDrawLast){
			canvas.drawBitmap(coverBitmap, x, y, null);
		}
		else {
			// Created on first draw, then reused with set on later frames.
			if(rect == null){
				rect = new Rect(x, y,x + width, y + height); 
			}
			else {
				rect.set(x, y,x + width, y + height);
			}
			canvas.drawRect(rect, paint);
		}
	}

	public float getAlpha() {
		return alpha;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public Paint getPaint() {
		return paint;
	}

	public float getXscale() {
		return xscale;
	}

	public float getYscale() {
		return yscale;
	}

	@Override
	public void recyle() {
		// Call only after drawing ends: draw uses clipRect and paint, both cleared here.
		clipRect = null;
		rect = null;
		paint = null;
	}

	/**
	 * The animator reaches alpha, clipX, clipY, clipWidth, clipHeight, xscale and yscale through
	 * these setters by the names given in the constructor.
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setClipHeight(int clipHeight) {
		this.clipHeight = clipHeight;
	}

	public void setClipWidth(int clipWidth) {
		this.clipWidth = clipWidth;
	}

	public void setClipX(int clipX) {
		this.clipX = clipX;
	}

	public void setClipY(int clipY) {
		this.clipY = clipY;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	public void setXscale(float xscale) {
		this.xscale = xscale;
	}

	public void setYscale(float yscale) {
		this.yscale = yscale;
	}

}
