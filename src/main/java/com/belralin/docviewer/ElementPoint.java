package com.belralin.docviewer;

/**
 * One point of a polygon, polyline, Bezier or path element, in page pixels. The native renderer
 * creates them and hands them to the element's addobject.
 */
public class ElementPoint {
	public float x;
	public float y;

	public ElementPoint() {
	}

	public ElementPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setall(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
