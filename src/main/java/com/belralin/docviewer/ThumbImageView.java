/*
 * Draws one thumbnail bitmap centered in the view and shrunk to 95% around the view's center.
 * Behind it sits a blurred black rectangle of the same size, which shows as a drop shadow. The
 * bitmap comes from setImageBitmap or setImageResource, and each of these triggers a redraw.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ThumbImageView extends View {
	
	private Bitmap bitmap;
	private RectF scope = new RectF();
	private float width, height;
	private Paint shadowPaint;
	
	/**
	 * This constructor leaves shadowPaint null. Inflation from a layout uses the two-argument
	 * constructor, which creates it.
	 */
	public ThumbImageView(Context context) {
		super(context);
	}

	public ThumbImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.BLACK);
		// A blur radius of 6 spreads the rectangle's edge past the bitmap, so the shadow shows
		// around it.
		shadowPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));
	}

	public ThumbImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.BLACK);
		shadowPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		// onDraw reads bitmap without a null check, so an image must be set before the first draw.
		canvas.save();
		
		width = getWidth();
		height = getHeight();
		
		canvas.scale(0.95f, 0.95f, width/2, height/2);
		
		// Centers the bitmap in the view. A 100x120 view with an 80x100 bitmap translates by (10,
		// 10), and the earlier scale shrinks everything toward (50, 60).
		canvas.translate(
				(width - bitmap.getWidth()) / 2, 
				(height - bitmap.getHeight()) / 2);
		
		// The shadow rectangle is in bitmap coordinates, so it sits exactly under the bitmap drawn
		// at (0, 0).
		scope.set(
				0, 
				0, 
				bitmap.getWidth(), 
				bitmap.getHeight());
		
		canvas.drawRect(scope, shadowPaint);
		canvas.drawBitmap(bitmap, 0, 0, null);
		
		// Undoes the scale and translate so later drawing on this canvas is unaffected.
		canvas.restore();

	}

	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	public void setImageResource(int resId) {
		
		bitmap = BitmapFactory.decodeResource(getResources(), resId);
		invalidate();
	}

}
