/*
 * Plays a transition that splits the slide into four quarters and moves them apart diagonally,
 * each by half of AnimView.pptWidth and pptHeight. The constructor cuts a usable cover bitmap into
 * quarter bitmaps and builds the inherited anim as an ObjectAnimator over the eight quarter-corner
 * coordinates, which the animator updates through the matching setters. draw then paints the
 * quarters at their current corners, as bitmaps when they exist or as black rectangles otherwise,
 * and recyle frees the quarter bitmaps.
 */
package com.belralin.effect;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

public class PPTSlidePlusCoverEffect extends PPTSlideEffect {

	/**
	 * x, y, width and height are the slide's bounds before scaling; x1 to y4 are the top-left
	 * corners of the four quarters.
	 */
	private int x;
	private int y;
	private int width;
	private int height;
	private float scale;
	private int x1;
	private int y1;
	private int x2;
	private int y2;
	private int x3;
	private int y3;
	private int x4;
	private int y4;
	private Paint paint;
	private Bitmap coverBitmap1;
	private Bitmap coverBitmap2;
	private Bitmap coverBitmap3;
	private Bitmap coverBitmap4;
	private boolean isDrawLast;
	private Rect rect1;
	private Rect rect2;
	private Rect rect3;
	private Rect rect4;

	public PPTSlidePlusCoverEffect(AnimView view, Bitmap coverBitmap, int x,
			int y, int width, int height, float scale) {
		this.width = width;
		this.height = height;
		this.scale = scale;
		// Half the page size is the distance each quarter travels, e.g. a pptWidth of 800 moves
		// the quarters 400 to the left or right.
		int pptWidth = AnimView.pptWidth / 2;
		int pptHeight = AnimView.pptHeight / 2;

		paint = new Paint();
		paint.setStyle(Style.FILL);
		paint.setColor(Color.BLACK);

		this.x = x;
		this.y = y;
		this.x1 = x;
		this.y1 = y;
		// The quarter corners start in a 2×2 grid: with x 0, y 0, width 800 and height 600,
		// quarters 2, 3 and 4 start at (400,0), (0,300) and (400,300).
		this.x2 = width / 2 + x;
		this.y2 = y;
		this.x3 = x;
		this.y3 = height / 2 + y;
		this.x4 = width / 2 + x;
		this.y4 = height / 2 + y;

		// Only a non-null, unrecycled bitmap is split. createBitmap needs it to be at least width
		// by height pixels, and odd sizes lose the last row or column, e.g. a width of 801 gives
		// two 400-wide quarters.
		if (coverBitmap != null && !coverBitmap.isRecycled()) {
			// 将图片在xy方向分别平分为四份
			// coverBitmap1 is left top
			this.coverBitmap1 = Bitmap.createBitmap(coverBitmap, 0, 0,
					width / 2, height / 2);
			// coverBitmap2 is right top
			this.coverBitmap2 = Bitmap.createBitmap(coverBitmap, width / 2, 0,
					width / 2, height / 2);
			// coverBitmap3 is left bottom
			this.coverBitmap3 = Bitmap.createBitmap(coverBitmap, 0, height / 2,
					width / 2, height / 2);
			// coverBitmap4 is right bottom
			this.coverBitmap4 = Bitmap.createBitmap(coverBitmap, width / 2,
					height / 2, width / 2, height / 2);
			isDrawLast = true;
		}

		// The property names must keep matching setX1 to setY4, since ObjectAnimator finds those
		// setters by name.
		PropertyValuesHolder f1 = PropertyValuesHolder.ofInt("x1", new int[] { x1, x1 - pptWidth });
		PropertyValuesHolder f2 = PropertyValuesHolder.ofInt("y1", new int[] { y1, y1 - pptHeight });
		PropertyValuesHolder f3 = PropertyValuesHolder.ofInt("x2", new int[] { x2, x2 + pptWidth });
		PropertyValuesHolder f4 = PropertyValuesHolder.ofInt("y2", new int[] { y2, y2 - pptHeight });
		PropertyValuesHolder f5 = PropertyValuesHolder.ofInt("x3", new int[] { x3, x3 - pptWidth });
		PropertyValuesHolder f6 = PropertyValuesHolder.ofInt("y3", new int[] { y3, y3 + pptHeight });
		PropertyValuesHolder f7 = PropertyValuesHolder.ofInt("x4", new int[] { x4, x4 + pptWidth });
		PropertyValuesHolder f8 = PropertyValuesHolder.ofInt("y4", new int[] { y4, y4 + pptHeight });

		// The animator is built here but not started.
		anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[] { f1, f2, f3, f4, f5, f6, f7, f8 });
	}

	@Override
	public void draw(Canvas canvas) {
		// The scale pivots on the slide's centre and stays on the caller's canvas, since draw does
		// no save or restore.
		canvas.scale(scale, scale, x + width / 2, y + height / 2);

		if (!isDrawLast) {
			// The four rects are allocated on the first draw and reset with set on later frames.
			if (null == rect1) {
				rect1 = new Rect(x1, y1, x1 + width / 2, y1 + height / 2);
				rect2 = new Rect(x2, y2, x2 + width / 2, y2 + height / 2);
				rect3 = new Rect(x3, y3, x3 + width / 2, y3 + height / 2);
				rect4 = new Rect(x4, y4, x4 + width / 2, y4 + height / 2);
			} else {
				rect1.set(x1, y1, x1 + width / 2, y1 + height / 2);
				rect2.set(x2, y2, x2 + width / 2, y2 + height / 2);
				rect3.set(x3, y3, x3 + width / 2, y3 + height / 2);
				rect4.set(x4, y4, x4 + width / 2, y4 + height / 2);
			}
			canvas.drawRect(rect1, paint);
			canvas.drawRect(rect2, paint);
			canvas.drawRect(rect3, paint);
			canvas.drawRect(rect4, paint);
		} else {
			// A null Paint draws each quarter bitmap with default settings.
			canvas.drawBitmap(coverBitmap1, x1, y1, null);
			canvas.drawBitmap(coverBitmap2, x2, y2, null);
			canvas.drawBitmap(coverBitmap3, x3, y3, null);
			canvas.drawBitmap(coverBitmap4, x4, y4, null);
		}
	}

	public int getHeight() {
		return height;
	}

	public Paint getPaint() {
		return paint;
	}

	public int getWidth() {
		return width;
	}

	public int getX1() {
		return x1;
	}

	public int getX2() {
		return x2;
	}

	public int getX3() {
		return x3;
	}

	public int getX4() {
		return x4;
	}

	public int getY1() {
		return y1;
	}

	public int getY2() {
		return y2;
	}

	public int getY3() {
		return y3;
	}

	public int getY4() {
		return y4;
	}

	@Override
	public void recyle() {
		// Only the bitmaps created by the constructor are freed. isDrawLast stays true, so draw
		// must not run again afterwards and recyle must not be called twice.
		if (isDrawLast) {
			coverBitmap1.recycle();
			coverBitmap1 = null;
			coverBitmap2.recycle();
			coverBitmap2 = null;
			coverBitmap3.recycle();
			coverBitmap3 = null;
			coverBitmap4.recycle();
			coverBitmap4 = null;
		}
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setX1(int x1) {
		this.x1 = x1;
	}

	public void setX2(int x2) {
		this.x2 = x2;
	}

	public void setX3(int x3) {
		this.x3 = x3;
	}

	public void setX4(int x4) {
		this.x4 = x4;
	}

	public void setY1(int y1) {
		this.y1 = y1;
	}

	public void setY2(int y2) {
		this.y2 = y2;
	}

	public void setY3(int y3) {
		this.y3 = y3;
	}

	public void setY4(int y4) {
		this.y4 = y4;
	}

}
