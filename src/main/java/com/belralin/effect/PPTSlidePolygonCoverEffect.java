/*
 * Slide transition that cuts a growing or sweeping hole in a cover layer. Rectangle, oval and
 * diamond holes widen from the frame centre; the clockwise, counter-clockwise and contraction
 * modes cut a pie wedge instead. The constructor chooses by mode which properties an
 * ObjectAnimator drives through the matching setters; draw turns their current values into a clip
 * on each frame, then paints coverBitmap if a live one was given, or a black rectangle otherwise.
 * An unknown mode assigns no animator here and draw applies no clip.
 */
package com.belralin.effect;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * 多边形覆盖
 * 包含--矩形、圆形(椭圆)、菱形和扇形旋转效果
 *
 */
public class PPTSlidePolygonCoverEffect extends PPTSlideEffect{
	
	/**
	 * 矩形模式
	 */
	private static final int MODE_RECT = 18;
	/**
	 * 椭圆模式
	 */
	private static final int MODE_OVAL = 19;
	/**
	 * 菱型模式
	 */
	private static final int MODE_DIAMOND = 20;
	/**
	 * 顺时针旋转
	 */
	private static final int MODE_CLOCKWISE = 21;
	/**
	 * 逆时针旋转
	 */
	private static final int MODE_COUNTER_CLOCKWISE = 22;
	/**
	 * 收缩旋转
	 */
	private static final int MODE_CONTRACTION = 23;
	
	/**
	 * One of the MODE_ constants; set once in the constructor.
	 */
	private int mode;
	
	private float xscale = 1,yscale = 1;
	private int x=0,y=0,width=0,height=0,alpha = 255;
	/**
	 * Hole size in pixels; the rect, oval and diamond modes grow it from 0 to twice the frame
	 * size.
	 */
	private int clipRectWidth = 0,clipRectHeight = 0;
	private Paint paint;
	private RectF rect;

	private RectF clipRect;

	private Bitmap coverBitmap;
	
	private Path path;
	
	/**是否绘制最后一帧画面*/
	private boolean isDrawLast;
	/**旋转效果的起始角度（-90度开始）*/
	private float startAngle;
	/**顺时针旋转、逆时针旋转、以及收缩旋转扫过的角度*/
	private float sweepAngle;
	
	public PPTSlidePolygonCoverEffect(Bitmap coverBitmap,int x, int y, int width,
			int height,float scale,int mode) {
		this.x = x ;
		this.y = y;
		this.width = width;
		this.height = height;
		
		if(coverBitmap != null && !coverBitmap.isRecycled()){
			this.coverBitmap = coverBitmap;
			isDrawLast = true;
		}
		
		rect = new RectF(x, y, x + width, y + height);

		xscale = yscale = scale;
		
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		
		clipRect = new RectF();
		
		path = new Path();
		
		
		this.mode = mode;
		
		PropertyValuesHolder px,py;
		switch (mode) {
		case MODE_RECT:
		case MODE_OVAL:
		case MODE_DIAMOND:
			// Example: a 400x300 frame ends with a hole 800x600; the oval's radii become 400 and
			// 300, so a corner 200,150 from the centre gives 0.25 + 0.25 = 0.5, inside the oval,
			// and the cover is gone. The diamond just reaches the corners at the end.
			px = PropertyValuesHolder.ofInt("clipRectWidth", new int[]{0,width * 2});
			py = PropertyValuesHolder.ofInt("clipRectHeight", new int[]{0,height * 2});

			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{px,py});
			break;
		case MODE_CLOCKWISE:
			// Canvas angles run clockwise from three o'clock, so -90 starts the wedge at twelve
			// o'clock.
			startAngle = -90;
			// Wedge modes fix the hole size once; draw doubles it again for the arc bounds, so the
			// wedge's outer edge lies far outside the frame.
			clipRectWidth = width * 2;
			clipRectHeight = height * 2;
			px = PropertyValuesHolder.ofFloat("sweepAngle", new float[]{0,360});
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{px});
			break;
		case MODE_COUNTER_CLOCKWISE:
			startAngle = -90;
			clipRectWidth = width * 2;
			clipRectHeight = height * 2;
			px = PropertyValuesHolder.ofFloat("sweepAngle", new float[]{0,-360});
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{px});
			break;
		case MODE_CONTRACTION:
			clipRectWidth = width * 2;
			clipRectHeight = height * 2;
			// Only startAngle animates, from -90 to -270; draw derives sweepAngle from it on each
			// frame.
			px = PropertyValuesHolder.ofFloat("startAngle", new float[]{-90,-270});
			anim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{px});
			break;
		default:
			break;
		}

		
	}
	
	@Override
	public void draw(Canvas canvas) {
		int centerX = x + width / 2;
		int centerY = y + height / 2;
		canvas.scale(xscale, yscale,centerX,centerY);
		paint.setAlpha(alpha);
		
		switch (mode) {
		case MODE_RECT:
			// DIFFERENCE removes the shape from the clip, so the cover is drawn only outside the
			// growing hole.
			clipRect.set(centerX - clipRectWidth/2, centerY - clipRectHeight / 2, centerX + clipRectWidth / 2, centerY + clipRectHeight / 2);
			canvas.clipRect(clipRect, Region.Op.DIFFERENCE);
			break; 
		case MODE_OVAL:
			clipRect.set(centerX - clipRectWidth/2, centerY - clipRectHeight / 2, centerX + clipRectWidth / 2, centerY + clipRectHeight / 2);
			path.reset();
			path.addArc(clipRect, 0, 360);
			canvas.clipPath(path, Region.Op.DIFFERENCE);
			break;
		case MODE_DIAMOND:
			path.reset();
			path.moveTo(centerX - clipRectWidth / 2, centerY);
			path.lineTo(centerX, centerY - clipRectHeight / 2);
			path.lineTo(centerX + clipRectWidth / 2, centerY);
			path.lineTo(centerX, centerY + clipRectHeight / 2);
			path.close();
			canvas.clipPath(path, Region.Op.DIFFERENCE);
			break;
		case MODE_CLOCKWISE:
		case MODE_COUNTER_CLOCKWISE:
			clipRect.set(centerX - clipRectWidth * 2, centerY - clipRectHeight * 2, centerX + clipRectWidth * 2, centerY + clipRectHeight * 2);
			path.reset();
			// Starting the path at the centre makes arcTo add a line to the arc start, so the
			// closed path is a pie wedge, not just an arc.
			path.moveTo(centerX, centerY);
			path.arcTo(clipRect, startAngle, sweepAngle);
			// Only an exact sweep of 360 or -360, the animator's final value, switches the clip to
			// INTERSECT, so the cover is kept inside the path rather than outside it.
			Region.Op op = sweepAngle == 360 || sweepAngle == -360  ? Region.Op.INTERSECT : Region.Op.DIFFERENCE;
			canvas.clipPath(path, op);
			break;
		case MODE_CONTRACTION:
			// 扫过角度由起始角度推算
			sweepAngle = Math.abs(startAngle + 90) * 2;
			clipRect.set(centerX - clipRectWidth * 2, centerY - clipRectHeight * 2, centerX + clipRectWidth * 2, centerY + clipRectHeight * 2);
			path.reset();
			path.moveTo(centerX, centerY);
			path.arcTo(clipRect, startAngle, sweepAngle);
			Region.Op op1 = sweepAngle == 360 || sweepAngle == -360 ? Region.Op.INTERSECT : Region.Op.DIFFERENCE;
			canvas.clipPath(path, op1);
			break;
		default:
			break;
		}
		
		// The bitmap is drawn at the frame origin through the clip; the black rectangle is the
		// fallback when no live bitmap was given or it was recycled later.
		if(isDrawLast && coverBitmap != null && !coverBitmap.isRecycled()){
			canvas.drawBitmap(coverBitmap, x, y, null);
		}
		else {
			if(rect != null){
				canvas.drawRect(rect, paint);
			}
		}
	}

	public float getAlpha() {
		return alpha;
	}

	public RectF getClipRect() {
		return clipRect;
	}

	public int getClipRectHeight() {
		return clipRectHeight;
	}

	public int getClipRectWidth() {
		return clipRectWidth;
	}

	public int getHeight() {
		return height;
	}

	public Paint getPaint() {
		return paint;
	}

	public RectF getRect() {
		return rect;
	}

	public float getStartAngle() {
		return startAngle;
	}

	public float getSweepAngle() {
		return sweepAngle;
	}

	public int getWidth() {
		return width;
	}

	public int getX() {
		return x;
	}

	public float getXscale() {
		return xscale;
	}

	public int getY() {
		return y;
	}

	public float getYscale() {
		return yscale;
	}

	@Override
	public void recyle() {
		
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setClipRect(RectF clipRect) {
		this.clipRect = clipRect;
	}

	/**
	 * The animator calls this on each frame under the name "clipRectHeight", as it does
	 * setClipRectWidth, setSweepAngle and setStartAngle; renaming any of them stops its mode from
	 * animating.
	 */
	public void setClipRectHeight(int clipRectHeight) {
		this.clipRectHeight = clipRectHeight;
	}

	public void setClipRectWidth(int clipRectWidth) {
		this.clipRectWidth = clipRectWidth;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	public void setRect(RectF rect) {
		this.rect = rect;
	}

	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
	}

	public void setSweepAngle(float sweepAngle) {
		this.sweepAngle = sweepAngle;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setXscale(float xscale) {
		this.xscale = xscale;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setYscale(float yscale) {
		this.yscale = yscale;
	}
}
