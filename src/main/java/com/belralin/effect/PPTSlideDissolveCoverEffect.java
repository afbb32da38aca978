/*
 * Dissolves the outgoing slide in random squares. Each tile of a 40 by 40 grid draws coverBitmap
 * clipped to its rectangle, or a black fill when there is no usable bitmap. The ObjectAnimator
 * drives clipCount from 1600 down to 0, and each draw discards randomly chosen tiles until only
 * clipCount remain.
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

import java.util.ArrayList;
import java.util.Random;

public class PPTSlideDissolveCoverEffect extends PPTSlideEffect
{
	private float xscale = 1.0f;
	private float yscale = 1.0f;
	private int alpha = 255;
	private int countX = 40;
	private int countY = 40;
	private int clipCount = 0;
	private int x;
	private int y;
	private int width;
	private int height;
	private boolean isDrawLast;
	private Bitmap coverBitmap;
	private Paint paint;
	private Rect rect;
	private ArrayList originalClipRects;
	
	Random random;
	
	public PPTSlideDissolveCoverEffect(Bitmap coverBitmap, int x, int y, int width, int height, float scale, int mode)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.coverBitmap = coverBitmap;
		this.yscale = scale;
		this.xscale = yscale;
		
		paint = new Paint();
		paint.setStyle(Style.FILL);
		paint.setColor(Color.BLACK);
		
		if(coverBitmap != null && !coverBitmap.isRecycled())
		{
			this.coverBitmap = coverBitmap;
			isDrawLast = true;
		}
		else
		{
			isDrawLast = false;
		}
		
		// Piece edges are placed proportionally, so the grid spans the whole area even when the
		// width or height is not a multiple of the grid count.
		originalClipRects = new ArrayList();
		
		for(int i = 0; i < countY; i++)
		{
			for(int j = 0; j < countX; j++)
			{
				SlideDissolvePiece piece = new SlideDissolvePiece(PPTSlideDissolveCoverEffect.this);
				piece.rect = new Rect(
						x + j * width / countX,
						y + i * height / countY,
						x + (j + 1) * width / countX,
						y + (i + 1) * height / countY);
				
				originalClipRects.add(piece);
			}
		}
		
		random = new Random();
		
		// The animation starts at countX * countY = 1600, so every tile is still present on the
		// first frame.
		anim = ObjectAnimator.ofPropertyValuesHolder(this, 
				new PropertyValuesHolder[]{PropertyValuesHolder.ofInt("clipCount", new int[]{countX * countY, 0})});
	}

	public void draw(Canvas canvas) 
	{
		canvas.scale(xscale, yscale, x + width / 2, y + height / 2);
		paint.setAlpha(alpha);

		// drop random pieces until only clipCount of them remain
		int clips = originalClipRects.size() - clipCount;
		for(int j = 0; j < clips; j++)
		{
			originalClipRects.remove(random.nextInt(originalClipRects.size()));
		}
		
		int pieceCount = originalClipRects.size();
		
		for(int i = 0; i < pieceCount; i++)
		{
			canvas.save();
			
			SlideDissolvePiece piece = (SlideDissolvePiece) originalClipRects.get(i);
			canvas.clipRect(piece.rect);
			
			if(coverBitmap != null && !coverBitmap.isRecycled() && isDrawLast)
			{	
				// The whole bitmap is drawn at x, y, and the clip lets only this tile's part show.
				canvas.drawBitmap(coverBitmap, x, y, null);
			}
			else
			{
				if(rect == null)
				{
					rect = new Rect(
							x, 
							y, 
							x + width, 
							y + height);
				}
				else
				{
					rect.set(
							x, 
							y, 
							x + width, 
							y + height);
				}
				
				canvas.drawRect(rect, paint);
			}
			
			canvas.restore();
		}
	}

	public int getClipCount() 
	{
		return clipCount;
	}

	/**
	 * Empties and drops the tile list, so draw cannot run after this.
	 */
	public void recyle()
	{
		if(originalClipRects != null)
		{
			originalClipRects.clear();
			originalClipRects = null;
		}
		rect = null;
		paint = null;
	}
	
	public void setClipCount(int clipCount) 
	{
		this.clipCount = clipCount;
	}
}
