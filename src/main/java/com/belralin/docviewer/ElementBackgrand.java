/*
 * Fills a page background over the mscope rectangle set by setall. mFillType selects the fill:
 * nothing for 0, or when mfnouse is not positive; an image fill above 5; a solid mforecolor fill
 * at 1 or below; otherwise one of the gradient helpers from ElementOfficeFill. The Vector variant
 * passes images to the image fill, and as a display-list element the background draws through that
 * variant with vecBlocks.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Vector;

public class ElementBackgrand extends ElementOfficeFill {

	public int mpageWidth = 0;
	public int mpageHeight = 0;
	public Rect mscope = null;
	
	/**
	 * This form has no images, and type 5 falls through to the line gradient.
	 */
	public void draw(Canvas canvas, Paint paint) {
		if (mfnouse <= 0 || mFillType == 0)
			return;
		Rect rect = mscope;
		if (mFillType > 5) {
			imageFill(canvas, paint, new RectF(rect));
			return;
		}
		if (mFillType <= 1) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(mforecolor);
			canvas.drawRect(rect, paint);
			return;
		}
		switch (mFillType) {
		case 3: // '\003'
			conerGradFill(canvas, paint, new RectF(rect));
			break;

		case 4: // '\004';
			shapeGradFill(canvas, paint, new RectF(rect));
			return;

		default:
			lineGradFill(canvas, paint, new RectF(rect));
			break;
		}
	}

	public void draw(Canvas canvas, Paint paint, Vector images) {
		if (mfnouse <= 0 || mFillType == 0)
			return;
		Rect rect = mscope;
		if (mFillType > 5) {
			imageFill(canvas, paint, new RectF(rect), images);
			return;
		}
		// With images, type 5 draws a radial gradient and then a corner gradient over it.
		if (mFillType > 1)
			switch (mFillType) {
			default:
				lineGradFill(canvas, paint, new RectF(rect));
				return;

			case 3: // '\003'
				conerGradFill(canvas, paint, new RectF(rect));
				return;

			case 5: // '\005'
				radialGradFill(canvas, paint, new RectF(rect));
				conerGradFill(canvas, paint, new RectF(rect));
				return;

			case 4: // '\004'
				shapeGradFill(canvas, paint, new RectF(rect));
				break;
			}
		else {
			paint.setStyle(android.graphics.Paint.Style.FILL);
			paint.setColor(mforecolor);
			canvas.drawRect(rect, paint);
		}
	}

	/** As a display-list element the background draws as a page fill with the page's images. */
	@Override
	public void draw(Canvas canvas, Paint paint, int[] rc, Vector vpage, Vector vecBlocks) {
		draw(canvas, paint, vecBlocks);
	}

	@Override
	public void clear() {
		mscope = null;
	}

	/** The background covers the whole page, so no line offset depends on it. */
	@Override
	public int getRelativeOffsetV(int mType) {
		return VERTICAL_COORD_DONTCARE;
	}

	public void setall(int pw, int ph, int left, int top, int right, int bottom) {
		mpageWidth = pw;
		mpageHeight = ph;
		// draw needs this rectangle; calling draw before setall, or after clear, leaves mscope
		// null.
		mscope = new Rect(left, top, right, bottom);
	}

}
