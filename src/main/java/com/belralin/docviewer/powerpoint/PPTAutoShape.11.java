package com.belralin.docviewer.powerpoint;

import android.graphics.Path;
import android.graphics.PointF;

import com.belralin.docviewer.Constant;

/**
 * Builds android.graphics.Path outlines for auto shapes from integer bounds. Each draw method
 * overwrites the left/top/right/bottom fields with its own arguments, so two draws on one instance
 * must not overlap.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {

	/**
	 * Starts out null, but drawbrokenline reads geoAdjustFlag and geoAdjust from it, so it must be
	 * set before that method runs.
	 */
	private PPTShapeProp mshapeProp = null;
	private float left;
	private float top;
	private float right;
	private float bottom;

	/**
	 * Draws an open three-segment elbow from the top-left corner to the bottom-right corner. It
	 * returns an empty path if the box has zero or negative width or height. The path is never
	 * closed, so no line joins the end back to the start.
	 */
	private Path drawbrokenline(int l, int t, int r, int b) {
		Path path = new Path();
		float adjvals[] = new float[1];
		left = l;
		top = t;
		right = r;
		bottom = b;
		// The center comes from the raw bounds and is then passed, unchanged, to every
		// adjustShapeFlip call.
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		// The adjust value is read on a 0..21600 scale. When no adjust value is set, 10800 is
		// used, which puts the bend halfway.
		if (mshapeProp.geoAdjustFlag > 0) {
			adjvals[0] = mshapeProp.geoAdjust[0];
		} else {
			adjvals[0] = 10800f;
		}
		if (left < right && top < bottom) {
			// The bend runs along the longer side. A wide box gets a vertical middle segment; a
			// tall box gets a horizontal one.
			if (width >= height) {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				// Example: left=0, width=200, adjust 5400 gives x = 0 + 5400/21600*200 = 50.
				PointF p3 = adjustShapeFlip(new PointF(left + (adjvals[0] / 21600f) * width, top), centerpt);
				path.lineTo(p3.x, p3.y);
				PointF p4 = adjustShapeFlip(new PointF(left + (adjvals[0] / 21600f) * width, top + height), centerpt);
				path.lineTo(p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left + width, top + height), centerpt);
				path.lineTo(p5.x, p5.y);
			} else {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(left, top + (adjvals[0] / 21600f) * height), centerpt);
				path.lineTo(p3.x, p3.y);
				PointF p4 = adjustShapeFlip(new PointF(left + width, top + (adjvals[0] / 21600f) * height), centerpt);
				path.lineTo(p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left + width, top + height), centerpt);
				path.lineTo(p5.x, p5.y);
			}
		}
		return path;
	}

	private Path drawchevron(int l, int t, int r, int b) {
		return null;
	}

	/**
	 * This method has no bounds check. A zero-size or inverted box still yields a closed path,
	 * built from the same formulas.
	 */
	private Path drawcircularArrow(int l, int t, int r, int b) {
		Path path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		// The start point is given to moveTo as raw coordinates, not as the adjustShapeFlip
		// result.
		adjustShapeFlip(new PointF(right, top + height / 2f), centerpt);
		path.moveTo(right, top + height / 2f);
		// Arrow proportions scale with the shorter side, so a wide shape keeps a head sized from
		// its height.
		if (width >= height) {
			PointF p1 = adjustShapeFlip(new PointF(right - height / 10f, top + height / 2f + height / 10f), centerpt);
			path.lineTo(p1.x, p1.y);
			PointF p2 = adjustShapeFlip(new PointF(right - height / 5f, top + height / 2f), centerpt);
			path.lineTo(p2.x, p2.y);
			PointF p3 = adjustShapeFlip(new PointF(right - height / 10f - height / 20f, top + height / 2f), centerpt);
			path.lineTo(p3.x, p3.y);
			// The quadratic control points sit above the top edge (top - height/2 plus an offset),
			// so the arc bulges outside the box.
			PointF p4 = adjustShapeFlip(new PointF(left + height / 10 + (width - (height / 5f + height / 20f)) / 2f,
					top - height / 2f + height / 10f), centerpt);
			PointF p5 = adjustShapeFlip(new PointF(left + height / 10f, top + height / 2f), centerpt);
			path.quadTo(p4.x, p4.y, p5.x, p5.y);
			PointF p6 = adjustShapeFlip(new PointF(left, top + height / 2f), centerpt);
			path.lineTo(p6.x, p6.y);
			PointF p7 = adjustShapeFlip(new PointF((width - height / 20f) / 2f + left, top - height / 2f), centerpt);
			PointF p8 = adjustShapeFlip(new PointF(right - height / 20f, height / 2f + top), centerpt);
			path.quadTo(p7.x, p7.y, p8.x, p8.y);
		} else {
			if (width < height) {
				PointF p1 = adjustShapeFlip(new PointF(right - width / 10f, top + height / 2f + width / 10f), centerpt);
				path.lineTo(p1.x, p1.y);
				PointF p2 = adjustShapeFlip(new PointF(right - width / 5f, top + height / 2f), centerpt);
				path.lineTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(right - width / 10f - width / 20f, top + height / 2f), centerpt);
				path.lineTo(p3.x, p3.y);
				PointF p4 = adjustShapeFlip(new PointF(left + width / 10 + (width - (width / 5f + width / 20f)) / 2f,
						top - height / 2f + width / 10f), centerpt);
				PointF p5 = adjustShapeFlip(new PointF(left + width / 10f, top + height / 2f), centerpt);
				path.quadTo(p4.x, p4.y, p5.x, p5.y);
				PointF p6 = adjustShapeFlip(new PointF(left, top + height / 2f), centerpt);
				path.lineTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(left + (width - width / 20f) / 2f, top - height / 2f), centerpt);
				PointF p8 = adjustShapeFlip(new PointF(right - width / 20f, height / 2f + top), centerpt);
				path.quadTo(p7.x, p7.y, p8.x, p8.y);
			}
		}
		path.close();
		return path;
	}

	/**
	 * Draws three closed sub-paths: the top face, the front face and the side face. The depth is a
	 * quarter of the shorter side.
	 */
	private Path drawcube(int l, int t, int r, int b) {

		Path path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		if (left < right && top < bottom) {
			// Example: a 200x80 box gives a depth of 80/4 = 20. The top face runs from x=20 to
			// x=200 and spans the rows from top to top+20.
			if (width >= height) {
				PointF p2 = adjustShapeFlip(new PointF(left + (height / 4f), top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.lineTo(p3.x, p3.y);
				PointF p4 = adjustShapeFlip(new PointF(right - (height / 4f), top + (height / 4f)), centerpt);
				path.lineTo(p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left, top + (height / 4f)), centerpt);
				path.lineTo(p5.x, p5.y);
				path.close();
				// This corner repeats p5 because close() ended the previous sub-path. Each face
				// needs its own moveTo.
				PointF p6 = adjustShapeFlip(new PointF(left, top + (height / 4f)), centerpt);
				path.moveTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(right - (height / 4f), top + (height / 4f)), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF((right - (height / 4f)), bottom), centerpt);
				path.lineTo(p8.x, p8.y);
				PointF p9 = adjustShapeFlip(new PointF(left, bottom), centerpt);
				path.lineTo(p9.x, p9.y);
				path.close();
				PointF p10 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.moveTo(p10.x, p10.y);
				PointF p11 = adjustShapeFlip(new PointF(right, bottom - (height / 4f)), centerpt);
				path.lineTo(p11.x, p11.y);
				PointF p12 = adjustShapeFlip(new PointF(right - (height / 4f), bottom), centerpt);
				path.lineTo(p12.x, p12.y);
				PointF p13 = adjustShapeFlip(new PointF(right - (height / 4f), top + height / 4f), centerpt);
				path.lineTo(p13.x, p13.y);
				path.close();
			} else {
				PointF p2 = adjustShapeFlip(new PointF(left + (width / 4f), top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.lineTo(p3.x, p3.y);
				PointF p4 = adjustShapeFlip(new PointF(right - (width / 4f), top + (width / 4f)), centerpt);
				path.lineTo(p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left, top + (width / 4f)), centerpt);
				path.lineTo(p5.x, p5.y);
				path.close();
				PointF p6 = adjustShapeFlip(new PointF(left, top + (width / 4f)), centerpt);
				path.moveTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(right - (width / 4f), top + (width / 4f)), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF((right - (width / 4f)), bottom), centerpt);
				path.lineTo(p8.x, p8.y);
				PointF p9 = adjustShapeFlip(new PointF(left, bottom), centerpt);
				path.lineTo(p9.x, p9.y);
				path.close();
				PointF p10 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.moveTo(p10.x, p10.y);
				PointF p11 = adjustShapeFlip(new PointF(right, bottom - (width / 4f)), centerpt);
				path.lineTo(p11.x, p11.y);
				PointF p12 = adjustShapeFlip(new PointF(right - (width / 4f), bottom), centerpt);
				path.lineTo(p12.x, p12.y);
				PointF p13 = adjustShapeFlip(new PointF(right - (width / 4f), top + width / 4f), centerpt);
				path.lineTo(p13.x, p13.y);
				path.close();
			}
		}
		return path;
	}

	/**
	 * The arrowhead points left. Its size comes from the shorter side: the head is side/4 deep,
	 * and the shaft gap is side/8.
	 */
	private Path drawcurvedLeftArrow(int l, int t, int r, int b) {
		Path path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		// If the box has zero or negative width or height, no segments are added. close() still
		// runs on the empty path.
		if (left < right && top < bottom) {
			if (width >= height) {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				// The control x is right + width - side/8, about one width past the right edge.
				// This stretches the bend far right while the curve stays anchored at the left
				// edge.
				PointF p3 = adjustShapeFlip(new PointF(right + width - (height / 8f), top + height / 2f - (height / 8f)), centerpt);
				PointF p4 = adjustShapeFlip(new PointF(left + (height / 4f), bottom - (height / 2f) + (height / 8f)), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left + height / 4f, bottom - height / 2f), centerpt);
				path.lineTo(p5.x, p5.y);
				PointF p6 = adjustShapeFlip(new PointF(left, bottom - height / 4f), centerpt);
				path.lineTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(left + height / 4f, bottom), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF(left + height / 4f, bottom - height / 8f), centerpt);
				path.lineTo(p8.x, p8.y);
				// The second curve uses a control point mirrored about the middle row (+side/8
				// instead of -side/8). This makes the inner and outer edges of the band meet at
				// the head.
				PointF p9 = adjustShapeFlip(new PointF((width + right - (height / 8f)), top + height / 2f + height / 8f), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(left, top + height / 4f), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			} else {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(right + width - (width / 8f), top + height / 2f - (width / 8f)), centerpt);
				PointF p4 = adjustShapeFlip(new PointF(left + (width / 4f), bottom - (width / 2f) + (width / 8f)), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left + width / 4f, bottom - width / 2f), centerpt);
				path.lineTo(p5.x, p5.y);
				PointF p6 = adjustShapeFlip(new PointF(left, bottom - width / 4f), centerpt);
				path.lineTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(left + width / 4f, bottom), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF(left + width / 4f, bottom - width / 8f), centerpt);
				path.lineTo(p8.x, p8.y);
				PointF p9 = adjustShapeFlip(new PointF((right + width - width / 8f), height / 2f + top + width / 8f), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(left, width / 4f + top), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			}
		}
		path.close();
		return path;
	}

	/**
	 * This is the mirror of drawcurvedLeftArrow: the curve starts at the top-right corner and the
	 * head points right. The control points sit about one width left of the left edge.
	 */
	private Path drawcurvedRightArrow(int l, int t, int r, int b) {
		Path path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		if (left < right && top < bottom) {
			if (width >= height) {
				PointF p2 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.moveTo(p2.x, p2.y);

				PointF p3 = adjustShapeFlip(new PointF(left - width + (height / 8f), top + height / 2f - (height / 8f)), centerpt);
				PointF p4 = adjustShapeFlip(new PointF(right - (height / 4f), bottom - (height / 2f) + (height / 8f)), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);

				PointF p5 = adjustShapeFlip(new PointF(right - height / 4f, bottom - height / 2f), centerpt);
				path.lineTo(p5.x, p5.y);

				PointF p6 = adjustShapeFlip(new PointF(right, bottom - height / 4f), centerpt);
				path.lineTo(p6.x, p6.y);

				PointF p7 = adjustShapeFlip(new PointF(right - height / 4f, bottom), centerpt);
				path.lineTo(p7.x, p7.y);

				PointF p8 = adjustShapeFlip(new PointF(right - height / 4f, bottom - height / 8f), centerpt);
				path.lineTo(p8.x, p8.y);

				PointF p9 = adjustShapeFlip(new PointF((left - width + (height / 8f)), top + height / 2f + height / 8f), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(right, top + height / 4f), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			} else {
				PointF p2 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.moveTo(p2.x, p2.y);

				// In the tall case the first control point has no -side/8 vertical offset, so both
				// curves share the middle row as their control y.
				PointF p3 = adjustShapeFlip(new PointF(left - width + (width / 8f), top + height / 2f), centerpt);
				PointF p4 = adjustShapeFlip(new PointF(right - (width / 4f), bottom - (width / 2f) + (width / 8f)), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);

				PointF p5 = adjustShapeFlip(new PointF(right - width / 4f, bottom - width / 2f), centerpt);
				path.lineTo(p5.x, p5.y);

				PointF p6 = adjustShapeFlip(new PointF(right, bottom - width / 4f), centerpt);
				path.lineTo(p6.x, p6.y);

				PointF p7 = adjustShapeFlip(new PointF(right - width / 4f, bottom), centerpt);
				path.lineTo(p7.x, p7.y);

				PointF p8 = adjustShapeFlip(new PointF(right - width / 4f, bottom - width / 8f), centerpt);
				path.lineTo(p8.x, p8.y);

				PointF p9 = adjustShapeFlip(new PointF((left - width + (width / 8f)), height / 2f + top), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(right, width / 4f + top), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			}
		}
		path.close();
		return path;
	}

	/**
	 * The head points up at the right end. The control points lie below the box, at bottom +
	 * height - side/8, so the band dips downward between its two ends.
	 */
	private Path drawcurvedUpArrow(int l, int t, int r, int b) {
		Path path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		if (left < right && top < bottom) {
			if (width >= height) {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(left + width / 2f - height / 8f, bottom + height - height / 8f), centerpt);
				// The head base runs from right - side/2 to right, and its tip is at right -
				// side/4 on the top edge. Example: a 200x80 box gives side=80, so the base spans
				// x=160..200 and the tip is at x=180.
				PointF p4 = adjustShapeFlip(new PointF(right - (height / 2f) + (height / 8f), top + height / 4f), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(right - height / 2f, top + height / 4f), centerpt);
				path.lineTo(p5.x, p5.y);
				PointF p6 = adjustShapeFlip(new PointF(right - height / 4f, top), centerpt);
				path.lineTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(right, top + height / 4f), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF(right - height / 8f, top + height / 4f), centerpt);
				path.lineTo(p8.x, p8.y);
				// The second control point is offset +side/8 from the middle column, while the
				// first is offset -side/8. These offsets set the band's thickness.
				PointF p9 = adjustShapeFlip(new PointF(width / 2f + left + height / 8f, bottom + height - height / 8f), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(height / 4f + left, top), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			} else {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(left + width / 2f - width / 8f, bottom + height - width / 8f), centerpt);
				PointF p4 = adjustShapeFlip(new PointF(right - (width / 2f) + (width / 8f), top + width / 4f), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(right - width / 2f, top + width / 4f), centerpt);
				path.lineTo(p5.x, p5.y);
				PointF p6 = adjustShapeFlip(new PointF(right - width / 4f, top), centerpt);
				path.lineTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(right, top + width / 4f), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF(right - width / 8f, top + width / 4f), centerpt);
				path.lineTo(p8.x, p8.y);
				PointF p9 = adjustShapeFlip(new PointF(left + width / 2f + width / 8f, height + bottom - width / 8f), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(width / 4f + left, top), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			}
		}
		path.close();
		return path;
	}
}
