package com.belralin.docviewer.powerpoint;

/**
 * A rectangle of float sides; PPTFill keeps its gradient insets in one.
 */
public class HYFRect implements Cloneable {
	public float left;
	public float top;
	public float right;
	public float bottom;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
