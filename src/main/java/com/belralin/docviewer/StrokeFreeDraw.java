package com.belralin.docviewer;

import java.util.ArrayList;

/**
 * One free-draw stroke: the points the finger passed through, in page coordinates, and the pen's
 * colour, alpha and width. blockFreeDraw keeps a list of them per block and turns each into a
 * smoothed path when it draws.
 */
public class StrokeFreeDraw {

	/** One point of a stroke. */
	public static class GPoint {
		public float x;
		public float y;

		public GPoint(float x, float y) {
			this.x = x;
			this.y = y;
		}
	}

	private ArrayList<GPoint> pointList = new ArrayList<GPoint>();
	private int pColor = 0xFFFF0000;
	private int paintAlpha = 255;
	private float paintStrokeWidth = 1;

	public void addPoint(float x, float y) {
		pointList.add(new GPoint(x, y));
	}

	public ArrayList<GPoint> getPointList() {
		return pointList;
	}

	public int getpColor() {
		return pColor;
	}

	public void setpColor(int color) {
		pColor = color;
	}

	public int getPaintAlpha() {
		return paintAlpha;
	}

	public void setPaintAlpha(int alpha) {
		paintAlpha = alpha;
	}

	public float getPaintStrokeWidth() {
		return paintStrokeWidth;
	}

	public void setPaintStrokeWidth(float width) {
		paintStrokeWidth = width;
	}
}
