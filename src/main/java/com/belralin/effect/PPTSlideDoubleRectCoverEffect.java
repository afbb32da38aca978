/*
 * Splits the outgoing slide into two halves that slide apart. Mode 14 cuts it into left and right
 * halves moving along x, and any other mode into top and bottom halves moving along y. The
 * ObjectAnimator moves x1 and x2, or y1 and y2, through the matching setters. On each frame, draw
 * paints each half at its current position, as a piece of coverBitmap or, without a usable bitmap,
 * as a black rectangle. All drawing happens in a canvas scaled by scale about the centre of the
 * area.
 */
package com.belralin.effect;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

public class PPTSlideDoubleRectCoverEffect extends PPTSlideEffect
{
	private int move_mode = 14;
	private int x;
	private int y;
	private int x1;
	private int y1;
	private int x2;
	private int y2;
	private int width;
	private int height;

	private float scale;
	private boolean isDrawLast;
	private Bitmap coverBitmap1;
	private Bitmap coverBitmap2;
	private Paint paint;
	private Rect rect1;
	private Rect rect2;

	public PPTSlideDoubleRectCoverEffect(Bitmap coverBitmap, int x, int y, int width, int height, float scale, int mode)
	{
		this.width = width;
		this.height = height;
		this.scale = scale;

		paint = new Paint();
		paint.setStyle(Style.FILL);
		paint.setColor(Color.BLACK);

		move_mode = mode;
		ValueAnimator animation = null;
		PropertyValuesHolder horizontalPropertyValue1 = null;
		PropertyValuesHolder horizontalPropertyValue2 = null;
		if(move_mode == 14)
		{
			this.x1 = x;
			this.y1 = y;

			this.x2 = this.x1 + width/2;
			this.y2 = y;

			// Each half travels half the size divided by sqrt(scale), plus 150. Example: width 800
			// and scale 4 give 400 / 2 + 150 = 350, so x1 ends at x - 350 and x2 at x + 750.
			horizontalPropertyValue1 = PropertyValuesHolder.ofInt("x1", new int[] { this.x1, this.x1 - (int) (width/2 / Math.sqrt(scale)) - 150 });
			horizontalPropertyValue2 = PropertyValuesHolder.ofInt("x2", new int[] { this.x2, this.x2 + (int) (width/2 / Math.sqrt(scale)) + 150 });

			if(coverBitmap != null && !coverBitmap.isRecycled())
			{
				// The halves are cut from coverBitmap starting at its own origin, so it must be at
				// least width by height, or createBitmap throws.
				coverBitmap1 = Bitmap.createBitmap(coverBitmap, 0, 0, width/2, height);
				coverBitmap2 = Bitmap.createBitmap(coverBitmap, width/2, 0, width/2, height);
				
				isDrawLast = true;
			}
		}
		else
		{
			this.x1 = x;
			this.y1 = y;

			this.x2 = x;
			this.y2 = this.y1 + height/2;

			horizontalPropertyValue1 = PropertyValuesHolder.ofInt("y1", new int[] { this.y1, this.y1 - (int) (height/2 / Math.sqrt(scale)) - 150 });
			horizontalPropertyValue2 = PropertyValuesHolder.ofInt("y2", new int[] { this.y2, this.y2 + (int) (height/2 / Math.sqrt(scale)) + 150 });

			if(coverBitmap != null && !coverBitmap.isRecycled())
			{
				coverBitmap1 = Bitmap.createBitmap(coverBitmap, 0, 0, width, height/2);
				coverBitmap2 = Bitmap.createBitmap(coverBitmap, 0, height/2, width, height/2);
				
				isDrawLast = true;
			}
		}

		// x and y keep the start position and serve only as the scaling pivot in draw.
		this.x = x;
		this.y = y;
		animation = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[] { horizontalPropertyValue1, horizontalPropertyValue2 });
		this.anim = animation;
	}

	public void draw(Canvas canvas)
	{
		canvas.save();
		
		canvas.scale(scale, scale, this.x + width / 2, height / 2 + this.y);
		
		// Without bitmap halves, the rectangles are recomputed on every frame from the animated
		// positions; rect1 and rect2 are created on the first frame and reused after that.
		if(!isDrawLast)
		{
			if(move_mode == 14)
			{
				if(rect1 == null)
				{
					rect1 = new Rect(x1, y1, x1 + width / 2, y1 + height);
					rect2 = new Rect(x2, y2, x2 + width / 2 + 2, y2 + height);
				}
				else
				{
					rect1.set(x1, y1, x1 + width / 2, y1 + height);
					rect2.set(x2, y2, x2 + width / 2 + 2, y2 + height);
				}
			}
			else
			{
				if(rect1 == null)
				{
					rect1 = new Rect(x1, y1, x1 + width, y1 + height / 2);
					rect2 = new Rect(x2, y2, x2 + width, y2 + height / 2);
				}
				else
				{
					rect1.set(x1, y1, x1 + width, y1 + height / 2);
					rect2.set(x2, y2, x2 + width, y2 + height / 2);
				}
			}

			canvas.drawRect(rect1, paint);
			canvas.drawRect(rect2, paint);
		}
		else
		{
			canvas.drawBitmap(coverBitmap1, x1, y1, null);
			canvas.drawBitmap(coverBitmap2, x2, y2, null);
		}
		
		canvas.restore();
	}

	public int getHeight()
	{
		return height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getX1()
	{
		return x1;
	}

	public int getX2()
	{
		return x2;
	}

	public int getY1()
	{
		return y1;
	}

	public int getY2()
	{
		return y2;
	}

	public void recyle()
	{
		// Only the halves created in the constructor are recycled; the bitmap passed in is left
		// alone, and when isDrawLast is false there are no halves.
		if(isDrawLast)
		{
			coverBitmap1.recycle();
			coverBitmap1 = null;
			coverBitmap2.recycle();
			coverBitmap2 = null;
		}
	}
	
	public void setWidth(int width)
	{
		this.width = width;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setX1(int x1)
	{
		this.x1 = x1;
	}

	public void setX2(int x2)
	{
		this.x2 = x2;
	}

	public void setY1(int y1)
	{
		this.y1 = y1;
	}

	public void setY2(int y2)
	{
		this.y2 = y2;
	}
}
