package com.belralin.docviewer;

/**
 * The area of the page to render, as origin and size, handed to the native renderer.
 */
public class HVRect {
	public int left;
	public int top;
	public int width;
	public int height;

	public HVRect(int left, int top, int width, int height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}
}
