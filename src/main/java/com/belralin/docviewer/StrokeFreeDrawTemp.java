package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A pen stroke read back from a document's display list (an ElementGraphicPath with the pen
 * flag). It draws itself as the same smoothed path that blockFreeDraw draws, scaled by the view's
 * zoom; a brush stroke is filled instead of stroked.
 */
public class StrokeFreeDrawTemp extends StrokeFreeDraw {
	private float mscale;
	private boolean mbrush;

	public StrokeFreeDrawTemp(float scale) {
		mscale = scale;
	}

	public void setBrush(boolean brush) {
		mbrush = brush;
	}

	public boolean isBrush() {
		return mbrush;
	}

	/**
	 * Each point is the control point of a curve that ends halfway to the next point; a straight
	 * line finishes at the last point. scale is applied on top of the stroke's own scale.
	 */
	public void drawPath(Canvas canvas, Paint paint, float scale) {
		java.util.ArrayList<GPoint> points = getPointList();
		int size = points.size();
		if (size == 0)
			return;
		float s = scale * mscale;
		Path p = new Path();
		p.moveTo(points.get(0).x * s, points.get(0).y * s);
		for (int j = 0; j < size - 1; j++) {
			GPoint a = points.get(j), b = points.get(j + 1);
			p.quadTo(a.x * s, a.y * s, (a.x + b.x) / 2 * s, (a.y + b.y) / 2 * s);
		}
		p.lineTo(points.get(size - 1).x * s, points.get(size - 1).y * s);
		Paint.Style style = paint.getStyle();
		paint.setStyle(mbrush ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		paint.setColor(getpColor());
		paint.setAlpha(getPaintAlpha());
		paint.setStrokeWidth(getPaintStrokeWidth() * s);
		canvas.drawPath(p, paint);
		paint.setStyle(style);
	}
}
