package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One glyph of a font embedded in a document, as the native library hands it over: an outline in
 * glyph units (0..1 of the font size, y down from the baseline) built with moveTo, lineTo, quadTo
 * and cubicTo. ElementText reuses one instance, calling Init before each glyph.
 */
public class EmbFont {
	private final Path outline = new Path();

	public void Init() {
		outline.reset();
	}

	public void moveTo(float x, float y) {
		outline.moveTo(x, y);
	}

	public void lineTo(float x, float y) {
		outline.lineTo(x, y);
	}

	public void quadTo(float x1, float y1, float x2, float y2) {
		outline.quadTo(x1, y1, x2, y2);
	}

	public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
		outline.cubicTo(x1, y1, x2, y2, x3, y3);
	}

	public void close() {
		outline.close();
	}

	/** Fills the outline at (left, top), the baseline origin, scaled to size, in color. */
	public void draw(Canvas canvas, Paint paint, float left, float top, float size, int color, int style) {
		canvas.save();
		canvas.translate(left, top);
		canvas.scale(size, size);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawPath(outline, paint);
		canvas.restore();
	}
}
