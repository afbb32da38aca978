package com.belralin.docviewer;

/**
 * Base of the stroked display-list elements (text and the graphic shapes): the pen's colour,
 * style and width, and the drop shadow drawn under the shape when mNouse is positive.
 */
public abstract class ElementPen extends HVElement {
	public int mlineColor;
	public int mPenStyle;
	public int mlineWidth;

	/** Shadow on when positive; offset and colour of the shadow. */
	public int mNouse;
	public float foffx;
	public float foffy;
	public int mSscolor;

	public void setall(int lineColor, int penStyle, int lineWidth) {
		mlineColor = lineColor;
		mPenStyle = penStyle;
		mlineWidth = lineWidth;
	}

	/** The shadow colour is made opaque, as PPTFill does. */
	public void setShadow(int nouse, float offx, float offy, int sscolor) {
		mNouse = nouse;
		foffx = offx;
		foffy = offy;
		mSscolor = sscolor | 0xff000000;
	}
}
