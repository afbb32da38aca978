/*
 * Slide transition that draws six equal strips of cover and shrinks them to nothing, a blinds
 * effect. The constructor fixes each strip's origin and builds an ObjectAnimator that drives the
 * "height" property in horizontal mode, or "width" in any other mode, from full size to 0 through
 * setHeight or setWidth. draw rebuilds the six strip rectangles from the current size on each
 * frame. Strips show coverBitmap when a live one was given, otherwise they are filled black.
 */
package com.belralin.effect;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 百叶窗效果
 */
public class PPTSlideLouverEffect extends PPTSlideEffect{

	/**
	 * move_mode equal to this value gives horizontal strips; any other value gives vertical
	 * strips.
	 */
	private static final int MODE_HORIZONTAL = 16;
	//覆盖模式
		private int move_mode = MODE_HORIZONTAL;

	/**
	 * x1..x6 and y1..y6 are strip origins fixed at construction; width and height are animated;
	 * tempWidth and tempHeight keep the original size for the scale pivot.
	 */
	private int x,y,width,height,x1,x2,x3,x4,x5,x6,y1,y2,y3,y4,y5,y6,tempWidth,tempHeight;
	private float scale;
	private Paint paint;
	private Bitmap coverBitmap;
	private boolean isDrawLast;
	private Rect rect1,rect2,rect3,rect4,rect5,rect6;

	public PPTSlideLouverEffect(Bitmap coverBitmap,int x, int y, int width,
			int height,float scale,int move_mode) {
		if(coverBitmap != null && !coverBitmap.isRecycled()){
			this.coverBitmap = coverBitmap;
			isDrawLast = true;
		}
		this.x = x;
		this.y = y;
		this.width = width;
		tempWidth = width;
		this.height = height;
		tempHeight = height;
		this.scale = scale;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);

		
		this.move_mode = move_mode;
		
		PropertyValuesHolder pv = null;
		// Example: y 0 and height 600 give h 100 and strip tops 0, 100, 200, 300, 400, 500; when
		// the animated height reaches 300 each strip is 50 tall, shrinking from its own top.
		if(move_mode == MODE_HORIZONTAL){
			int h = height/6;
			x6 = x5 = x4 = x3 = x2 = x1 = x;
			y1 = y;
			
			y2 = y + h;
			y3 = y + h * 2;
			y4 = y + h * 3;
			y5 = y + h * 4;
			y6 = y + h * 5;
			pv = PropertyValuesHolder.ofInt("height", new int[]{height,0});
		}
		else {
			int w = width/6;
			y1 = y2 = y3 = y4 = y5 = y6 = y;
			x1 = x;
			x2 = x + w;
			x3 = x + w * 2;
			x4 = x + w * 3;
			x5 = x + w * 4;
			x6 = x + w * 5;
			
			pv = PropertyValuesHolder.ofInt("width", new int[]{width,0});
		}
		 // ObjectAnimator reaches setHeight or setWidth by the property name, so renaming those
		 // setters stops the strips from shrinking.
		 anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{pv});
	}

	@Override
	public void recyle() {
		
	}

	@Override
	public void draw(Canvas canvas) {
		
		// The pivot uses the original size, so the centre stays fixed while width or height
		// shrinks.
		canvas.scale(scale, scale, x + tempWidth / 2, y + tempHeight / 2);
	
		if(move_mode == MODE_HORIZONTAL){
			// Only height animates in this mode, so right stays at x plus the full width and the
			// strips keep their length.
			int right = x + width;
			int h = height/6;
			rect1 = new Rect(x1, y1, right, y1 + h);
			rect2 = new Rect(x2, y2, right, y2 + h);
			rect3 = new Rect(x3, y3, right, y3 + h);
			rect4 = new Rect(x4, y4, right, y4 + h);
			rect5 = new Rect(x5, y5, right, y5 + h);
			rect6 = new Rect(x6, y6, right, y6 + h);
		}
		else {
			int w = width/6;
			int bottom = y + height;
			rect1 = new Rect(x1, y1, x1 + w, bottom);
			rect2 = new Rect(x2, y2, x2 + w, bottom);
			rect3 = new Rect(x3, y3, x3 + w, bottom);
			rect4 = new Rect(x4, y4, x4 + w, bottom);
			rect5 = new Rect(x5, y5, x5 + w, bottom);
			rect6 = new Rect(x6, y6, x6 + w, bottom);
		}
		
		// Without a cover bitmap the strips are black; with one, each strip is clipped and the
		// whole bitmap drawn through it, with save and restore so the clips do not add up. If the
		// bitmap has been recycled since construction, nothing is drawn.
		if(!isDrawLast){
			canvas.drawRect(rect1, paint);
			canvas.drawRect(rect2, paint);
			canvas.drawRect(rect3, paint);
			canvas.drawRect(rect4, paint);
			canvas.drawRect(rect5, paint);
			canvas.drawRect(rect6, paint);
		}
		else if(coverBitmap != null && !coverBitmap.isRecycled()){
			
			canvas.save();
			canvas.clipRect(rect1);
			canvas.drawBitmap(coverBitmap, x, y, null);
			canvas.restore();
			
			canvas.save();
			canvas.clipRect(rect2);
			canvas.drawBitmap(coverBitmap, x, y, null);
			canvas.restore();
			
			canvas.save();
			canvas.clipRect(rect3);
			canvas.drawBitmap(coverBitmap, x, y, null);
			canvas.restore();
			
			canvas.save();
			canvas.clipRect(rect4);
			canvas.drawBitmap(coverBitmap, x, y, null);
			canvas.restore();
			
			canvas.save();
			canvas.clipRect(rect5);
			canvas.drawBitmap(coverBitmap, x, y, null);
			canvas.restore();
			
			canvas.save();
			canvas.clipRect(rect6);
			canvas.drawBitmap(coverBitmap, x, y, null);
			canvas.restore();
		}
		
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}


}
