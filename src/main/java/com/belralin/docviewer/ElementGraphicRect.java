/*
 * Draws a rectangle with an optional border, a shadow outline and a fill, rotated about its centre
 * when the angle is not near zero. setall stores the corners, the border colour, the pen style,
 * the width and the angle. It caps the width at 1 and widens a zero-size edge by one unit. draw
 * then runs the border, shadow and fill passes in that order on the shared Paint. The fill pass
 * uses the inherited fill fields to pick a solid colour, one of four gradient helpers or an image
 * fill.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Vector;

public class ElementGraphicRect extends ElementOfficeFill {
	public int mxbgnLoc = 0;
	public int mybgnLoc = 0;
	public int mxendLoc = 0;
	public int myendLoc = 0;
	public int mlineColor = 0;
	public int mPenStyle = 0;
	public int mlineWidth = 0;
	public float mrotateAngle = 0;

	public ElementGraphicRect() {
		objType = 3;
		GraType = 2;
	}

	@SuppressWarnings({ "unchecked" })
	public void draw(Canvas canvas, Paint paint, int[] a, Vector headerObjs, Vector layoutObjs) {
		boolean rotate = false;
		if (Math.abs(mrotateAngle) <  0.0001f)
			rotate = false;
		else
			rotate = true;
		if (rotate) {
			canvas.save();
			// The integer sum is halved before conversion to float, so corners 0 and 5 give a
			// pivot of 2, not 2.5.
			float x = (mxbgnLoc + mxendLoc) / 2;
			float y = (mybgnLoc + myendLoc) / 2;
			canvas.rotate(mrotateAngle, x, y);
		}
		// A zero or negative width leaves whatever stroke width the paint already holds.
		if (mlineWidth > 0) {
			paint.setStrokeWidth((float) mlineWidth);
		}
		// the border is only drawn when the color's visibility flag is set
		if ((mlineColor & 0x1000000) != 0) {
			paint.setColor(0xff000000 | mlineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(mxbgnLoc, mybgnLoc, mxendLoc, myendLoc, paint);
			paint.setStyle(Paint.Style.FILL);
		}
		// The shadow pass draws the rectangle outline a second time with whatever colour the
		// paint holds at this point.
		if (mNouse > 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setShadowLayer(0.1f, foffx, foffy, mSscolor);
			canvas.drawRect(mxbgnLoc, mybgnLoc, mxendLoc, myendLoc, paint);
			paint.setShadowLayer(0.0f, foffx, foffy, mSscolor);
			paint.setStyle(Paint.Style.FILL);
		}

		// mfnouse must be positive to fill. mFillType 1 is a solid fill, 2 to 5 pick a gradient,
		// above 5 is an image fill, and 0 or less draws no fill.
		if (mfnouse > 0) {
			if (mFillType > 0) {
				paint.setStyle(Paint.Style.FILL);
				if (mFillType > 5) {
					imageFill(canvas, paint, new RectF(mxbgnLoc, mybgnLoc, mxendLoc, myendLoc),
							layoutObjs);
				} else if (mFillType > 1) {
					RectF oneRect = new RectF(mxbgnLoc, mybgnLoc, mxendLoc, myendLoc);
					switch (mFillType) {
					case 2:
						lineGradFill(canvas, paint, oneRect);
						break;
					case 3:
						conerGradFill(canvas, paint, oneRect);
						break;
					case 4:
						shapeGradFill(canvas, paint, oneRect);
						break;
					case 5:
						radialGradFill(canvas, paint, oneRect);
						break;
					default:
						lineGradFill(canvas, paint, oneRect);
						break;
					}
				} else {
					// Unlike the border colour, mforecolor is applied without forcing its alpha
					// byte.
					paint.setColor(mforecolor);
					paint.setStyle(Paint.Style.FILL);
					if (mNouse > 0)
						paint.setShadowLayer(0.1f, foffx, foffy, mSscolor);
					canvas.drawRect(mxbgnLoc, mybgnLoc, mxendLoc, myendLoc, paint);
					if (mNouse > 0)
						paint.setShadowLayer(0.0f, foffx, foffy, mSscolor);
				}
			}
		}
		if (rotate)
			canvas.restore();
	}

	public void setall(int xbgn, int ybgn, int xend, int yend, int lineColor, int penStyle,
			int lineWidth, float rotateAngle) {
		this.mxbgnLoc = xbgn;
		this.mybgnLoc = ybgn;
		this.mxendLoc = xend;
		this.myendLoc = yend;
		this.mlineColor = lineColor;
		this.mPenStyle = penStyle;
		this.mlineWidth = lineWidth;
		// Widths above 1 are clamped to 1, so the border stroke is at most one unit wide.
		if(this.mlineWidth > 1)
			this.mlineWidth = 1;
		// Equal corners are widened by one, so x 10..10 becomes 10..11 and the rectangle never has
		// zero width or height.
		if (this.mxbgnLoc == this.mxendLoc)
			this.mxendLoc++;
		if (this.mybgnLoc == this.myendLoc)
			this.myendLoc++;
		this.mrotateAngle = rotateAngle;
	}

	// 2 when the rectangle reaches below aim, otherwise 3
	public int getRelativeOffsetV(int aim) {
		// The max is taken because the two corners may arrive in either order.
		if (Math.max(mybgnLoc, myendLoc) > aim)
			return 2;
		return 3;
	}

	public void clear() {
	}

}
