/*
 * Turns the slide over tile by tile. A 6 by 5 grid of tiles covers a 720 by 540 area centred in
 * the given bounds, and each tile is rotated in 3D with Camera and drawn from a cover bitmap. The
 * ObjectAnimator drives clipCount from 0 to 1080 through setClipCount. On each draw, rotateY turns
 * clipCount into a per-tile angle and switches the shared coverBitmap from lastBasicBitmap to
 * currentBasicBitmap halfway through that tile's turn. Mode 25 flips tiles around the vertical
 * axis, and any other mode around the horizontal one.
 */
package com.belralin.effect;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Random;

public class PPTSlideCheckerBoardEffect extends PPTSlideEffect
{
	private float xscale = 1.0f;
	private float yscale = 1.0f;
	private int proX;
	private int proY;
	private int alpha = 255;
	private int countX = 6;
	private int countY = 5;
	private int clipCount = 0;
	private int mode;
	private int x;
	private int y;
	private int width;
	private int height;
	private boolean isDrawLast;
	private Bitmap coverBitmap;
	private Paint paint;
	private Rect rect;
	private Rect srcRect = new Rect();
	private AnimView animView;
	private Matrix matrix;
	private Camera camera;
	private ArrayList originalClipRects;
	
	Random random;
	
	public PPTSlideCheckerBoardEffect(AnimView animView, Bitmap coverBitmap, int x, int y, int width, int height, float scale, int mode) 
	{
		this.animView = animView;
		this.mode = mode;
		this.x = x;
		this.y = y;
		this.camera = new Camera();
		this.matrix = new Matrix();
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
		
		//pptElemWidth与pptElemHeight应该与elem的size一致
		int pptElemWidth = 720; 	
		int pptElemHeight = 540;
		
		int offsetX = (width  - pptElemWidth ) / 2;
		int offsetY = (height - pptElemHeight) / 2;
		
		// 720 / 6 = 120 and 540 / 5 = 108; the extra pixel on the right and bottom makes
		// neighbouring tiles overlap by one pixel.
		int pieceWidth = pptElemWidth  / countX;
		int pieceHeight  = pptElemHeight / countY;
		
		originalClipRects = new ArrayList();
		
		// Columns form the outer loop, so the list index is column * 5 + row, and tiles start
		// turning column by column, top to bottom.
		for(int i = 0; i < countX; i++)
		{
			for(int j = 0; j < countY; j++)
			{
				CheckerBoardPiece piece = new CheckerBoardPiece(PPTSlideCheckerBoardEffect.this);
				piece.rect = new Rect(
						x + i * pieceWidth  + offsetX,
						y + j * pieceHeight + offsetY,
						x + i * pieceWidth  + pieceWidth  + offsetX + 1,
						y + j * pieceHeight + pieceHeight + offsetY + 1);
				
				originalClipRects.add(piece);
			}
		}
		// The range ends at 1080 so every tile can finish: the last tile, index 29, starts at 29 *
		// 30 = 870 and finishes at 1050.
		anim = ObjectAnimator.ofPropertyValuesHolder(this, 
				new PropertyValuesHolder[]{PropertyValuesHolder.ofInt("clipCount", new int[]{0, 1080})});
		
		random = new Random();
	}

	public void draw(Canvas canvas) 
	{
		canvas.scale(xscale, yscale, x + width / 2, y + height / 2);
		paint.setAlpha(alpha);
		
		int pieceCount = originalClipRects.size();
		
		for(int i = 0; i < pieceCount; i++)
		{
			canvas.save();
			
			CheckerBoardPiece piece = (CheckerBoardPiece) originalClipRects.get(i);
			canvas.clipRect(piece.rect);
			
			rotateY(i, piece, canvas);
			
			if(coverBitmap != null && !coverBitmap.isRecycled() && isDrawLast)
			{
				// srcRect is the tile moved back into bitmap coordinates; 120 by 108 is the tile
				// size, so each tile samples its own part of coverBitmap.
				srcRect.set(
						piece.rect.left - x,
						piece.rect.top  - y,
						piece.rect.left - x + 120,
						piece.rect.top  - y + 108);
				
				canvas.drawBitmap(coverBitmap, srcRect, piece.rect, null);
			}
			else
			{
				// Without a usable bitmap, the whole 720 by 540 area is filled black, and the clip
				// limits the fill to this tile.
				int pptElemLeft = 720;
				int pptElemTop = 540;
				
				int offsetX = (width - pptElemLeft) / 2;
				int offsetY = (height - pptElemTop) / 2;
				
				if(rect == null)
				{
					rect = new Rect(
							x + offsetX, 
							y + offsetY, 
							x + offsetX + pptElemLeft, 
							y + offsetY + pptElemTop);
				}
				else
				{
					rect.set(
							x + offsetX, 
							y + offsetY, 
							x + offsetX + pptElemLeft, 
							y + offsetY + pptElemTop);
				}
				
				int color = paint.getColor();
				canvas.drawRect(rect, paint);
				paint.setColor(color);
			}
			
			canvas.restore();
		}
	}

	public int getClipCount() 
	{
		return clipCount;
	}

	public void recyle()
	{
		rect = null;
		paint = null;
	}
	
	public void rotateY(int index, CheckerBoardPiece piece, Canvas canvas) 
	{
		proX = piece.rect.left + piece.rect.width() / 2;
		proY = piece.rect.top + piece.rect.height() / 2;

		camera.save();
		matrix.reset();
		
		// each piece starts turning 30 steps after the previous one
		int d = 30;
		// Example: clipCount 100 gives tile 0 an offset of 100, tile 1 an offset of 70, tile 2 an
		// offset of 40, and tile 4 an offset of -20, meaning it has not started yet.
		piece.offset = clipCount - index * d;
		// Tiles with an offset of 0 or less get no rotation and keep whatever coverBitmap the
		// previous tile set.
		if(piece.offset > 0 && piece.offset <= 180)
		{
			
			// From 90 on, the tile shows the new slide; subtracting 180 turns 100 into -80, so the
			// tile continues from edge-on back to flat.
			if(piece.offset >= 90)
			{
				coverBitmap = animView.currentBasicBitmap;
				piece.offset -= 180;
			}
			else
			{
				coverBitmap = animView.lastBasicBitmap;
			}
			
			if (mode == 25) 
			{
				camera.rotateY(piece.offset);
			}
			else
			{
				camera.rotateX(piece.offset);
			}
		} 
		else if(piece.offset >= 180)
		{
			// Finished tiles lie flat and show the new slide.
			isDrawLast = true;
			coverBitmap = animView.currentBasicBitmap;
			if (mode == 25) 
			{
				camera.rotateY(0);
			}
			else
			{
				camera.rotateX(0);
			}
		}
		
		camera.getMatrix(matrix);
		camera.restore();
		// Camera rotates about the origin, so the matrix moves the tile centre to the origin and
		// back again.
		matrix.preTranslate(-proX, -proY);
		matrix.postTranslate(proX, proY);
		canvas.concat(matrix);
	}

	public void setClipCount(int clipCount) 
	{
		this.clipCount = clipCount;
	}
}
