/*
 * Arc element that draws nothing, clears nothing and always reports 0 as its vertical offset.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class ElementGraphicArc extends ElementPen {

	@Override
	public void draw(Canvas canvas, Paint paint, int[] colorArray,
			Vector paths, Vector images) {

	}

	@Override
	public int getRelativeOffsetV(int startParaY) {
		int offsetV = 0;
		return offsetV;
	}

	@Override
	public void clear() {
	}

}
