/*
 * Draws an open stroked path through a list of points, optionally rotated about the centre of the
 * path's bounding box. Points are appended one at a time with addobject, while setall stores the
 * count and angle and passes colour, style and width to the parent pen settings. draw reads those
 * inherited pen and shadow fields from the shared Paint and restores fill style afterwards.
 * getRelativeOffsetV compares point heights against a vertical threshold.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ElementGraphicPolyline extends ElementPen {
	/**
	 * Stored by setall; draw walks points.size() rather than this count.
	 */
	public int pointCnt;
	/**
	 * Raw list of ElementPoint objects, cast on every read.
	 */
	public List points;
	public float mrotateAngle;

	public ElementGraphicPolyline() {
		objType = 3;
		GraType = 4;
		points = (List) new ArrayList();
	}

	public void addobject(ElementPoint point) {
		points.add(point);
	}

	@SuppressWarnings({ "unchecked" })
	public void draw(Canvas canvas, Paint paint, int[] a, Vector headerObjs, Vector layoutObjs) {
		// Angles whose magnitude is below 0.0001 count as zero, so 0.00005 draws unrotated and
		// skips the canvas save and restore.
		boolean rotate = false;
		if (Math.abs(mrotateAngle) <  0.0001f)
			rotate = false;
		else
			rotate = true;
		Path path = new Path();
		// With fewer than two points there is no segment, so it returns before the paint is
		// changed.
		if (points.size() < 2)
			return;
		if (mlineWidth > 0)
			paint.setStrokeWidth((float) mlineWidth);
		// the line is only drawn when the color's visibility flag is set
		if ((mlineColor & 0x1000000) == 0)
			return;

		// OR-ing 0xff000000 forces full alpha, so the flag bit in the colour's top byte never
		// yields a partly transparent stroke.
		paint.setColor(0xff000000 | mlineColor);
		paint.setStyle(Paint.Style.STROKE);
		if (mNouse > 0) {
			paint.setShadowLayer(0.1f, foffx, foffy, mSscolor);
		}
		path.moveTo(((ElementPoint) points.get(0)).x, ((ElementPoint) points
				.get(0)).y);
		for (int i = 1; i < points.size(); i++) {
			path.lineTo(((ElementPoint) points.get(i)).x,
					((ElementPoint) points.get(i)).y);
		}
		// The pivot is the centre of the path bounds; points (0,0) and (10,20) rotate about
		// (5,10).
		if (rotate) {
			RectF bounds = new RectF();
			canvas.save();
			path.computeBounds(bounds, true);
			float x = (bounds.left + bounds.right) / 2;
			float y = (bounds.bottom + bounds.top) / 2;
			canvas.rotate(mrotateAngle, x, y);
		}
		paint.setAntiAlias(Constant.mEnableAntiAlias);
		canvas.drawPath(path, paint);
		// The shared paint is left in fill style with a zero shadow radius for whatever draws
		// next.
		paint.setStyle(Paint.Style.FILL);
		if (mNouse > 0) {
			paint.setShadowLayer(0.0f, foffx, foffy, mSscolor);
		}
		if (rotate) {
			canvas.restore();
		}
	}

	public void setall(int pointCnt, int lineColor, int penStyle, int lineWidth,
			float rotateAngle) {
		this.pointCnt = pointCnt;
		this.mrotateAngle = rotateAngle;
		super.setall(lineColor, penStyle, lineWidth);
	}

	public void clear() {
	}

	// 2 when any point lies below aim, otherwise 3
	public int getRelativeOffsetV(int aim) {
		ElementPoint point = null;
		// A null list yields 3, and a point with y equal to aim does not count as below it.
		if (null != points) {
			int size = points.size();
			for (int index = 0; index < size; index++) {
				point = (ElementPoint)points.get(index);
				if (point.y > aim)
					return 2;
			}
		}
			
		return 3;
	}
}
