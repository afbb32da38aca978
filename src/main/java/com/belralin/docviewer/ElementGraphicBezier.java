/*
 * Draws a stroked cubic Bezier path from ElementPoint groups of four: start, two controls and end.
 * Stroking happens only when the 0x1000000 bit of mlineColor is set, and it may add a shadow and a
 * rotation about the path's bounds center. getRelativeOffsetV returns 2 when any point lies below
 * the paragraph start, otherwise 3.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ElementGraphicBezier extends ElementPen {

	public List points;
	/**
	 * Stored by setall, but draw counts segments from points.size() instead.
	 */
	public int pointCnt;
	
	public float mrotateAngle;//Partial rotation angle
	
	public ElementGraphicBezier() {
		objType = 3;
		GraType = 5;
		points = new ArrayList();
	}
	
	public void addobject(ElementPoint ePoint) {
		points.add(ePoint);
	}
	
	public void setall(int npointCnt, int lineW, int lineC,int nouse ,float rotateAngle) {
		pointCnt = npointCnt;
		super.setall(lineW, lineC, nouse);
		mrotateAngle = rotateAngle;
	}

	@Override
	public void clear() {
		pointCnt = 0;
		points.clear();
	}

	@Override
	public void draw(Canvas canvas, Paint paint, int[] colorArray,
			Vector paths, Vector images) {
		Path subpath = new Path();

		if (points.size() < 4)// A cubic Bezier curve needs four control points
		{
			return;
		}
		// Rotate object or not
		boolean needRotate = (Math.abs(mrotateAngle) < 0.0001f ? false : true);
		
		if (mlineWidth > 0) {
			paint.setStrokeWidth(mlineWidth);
		}	
		// Draw line 
		if ((mlineColor & 0x1000000) != 0 ) {
			// OR-ing in 0xFF000000 forces full alpha, so the flag bit never leaks into the color.
			paint.setColor(mlineColor | 0xFF000000);
			paint.setStyle(Paint.Style.STROKE);
			// One cubic segment per four points
			for (int i = 0; i + 4 <= points.size(); i += 4) {
				// Each segment starts its own subpath with moveTo, so segments are not joined.
				// Leftover points are skipped: with 9 points, segments use indices 0-3 and 4-7.
				subpath.moveTo(((ElementPoint)(points.get(i))).x, ((ElementPoint)(points.get(i))).y);
				subpath.cubicTo(((ElementPoint)(points.get(i+1))).x, ((ElementPoint)(points.get(i+1))).y,
		        				((ElementPoint)(points.get(i+2))).x, ((ElementPoint)(points.get(i+2))).y,
		        				((ElementPoint)(points.get(i+3))).x, ((ElementPoint)(points.get(i+3))).y);
			}
			// Add shadow if needed
			if (mNouse > 0) {
				paint.setShadowLayer(0.1f, foffx, foffy, mSscolor);
			}
			if (needRotate) {
				RectF rt = new RectF();
				canvas.save();
			
				// The pivot is the center of the finished path's bounds, so the rotation must be
				// set before drawPath.
				subpath.computeBounds(rt, true);
				float centerX = (rt.left + rt.right)/2;
			    float centerY =	(rt.top + rt.bottom)/2;

				canvas.rotate(mrotateAngle, centerX, centerY);
			}
			canvas.drawPath(subpath, paint);
			
			// The paint is shared, so the style and shadow are reset for the next element.
			paint.setStyle(Paint.Style.FILL);		
			// Cancel shadow
			if (mNouse > 0) {
				paint.setShadowLayer(0.0f, foffx, foffy, mSscolor);
			}
		
			if (needRotate) {
				canvas.restore();
			}
		}
	}

	@Override
	public int getRelativeOffsetV(int startParaY) {
		// Example: point y values 10 and 50 with startParaY 40 give 2, because 50 > 40.
		int offsetV = 3;
		if (points != null ) {
			int count = points.size();
			for (int i =0 ; i< count; i ++) {
				ElementPoint p1 = (ElementPoint)(points.get(i));
				if (p1.y > startParaY) {
					offsetV = 2;
					break;
				}
			}
		}

		return offsetV;
	}
}
