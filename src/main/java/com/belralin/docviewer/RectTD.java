package com.belralin.docviewer;

/**
 * A PDF annotation's rectangle in page units. Like pfAnnotInkTD.setRect, the constructor and set
 * take left, right, bottom, top in that order.
 */
public class RectTD {
	public float left;
	public float right;
	public float bottom;
	public float top;

	public RectTD(float left, float right, float bottom, float top) {
		set(left, right, bottom, top);
	}

	public void set(float left, float right, float bottom, float top) {
		this.left = left;
		this.right = right;
		this.bottom = bottom;
		this.top = top;
	}
}
