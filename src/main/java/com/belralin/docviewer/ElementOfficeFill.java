package com.belralin.docviewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.belralin.docviewer.powerpoint.PPTFill;

import java.util.Vector;

/**
 * Base of the filled display-list elements (rectangles, polygons, ellipses and the page
 * background). mfnouse switches the fill on; mFillType is 1 for a solid fill in mforecolor, 2 to 5
 * for the gradients and above 5 for a picture. The gradient and picture painting is PPTFill's,
 * which holds the same fill settings for slides; setfill and setcolors fill both.
 */
public abstract class ElementOfficeFill extends ElementPen {
	public int mfnouse;
	public int mFillType;
	public int mforecolor;
	public int mbackcolor;
	public int moffice2003;
	public String mimageFilename = "";

	protected final PPTFill mfill = new PPTFill();

	/** Same arguments as PPTFill.setfill; nouse switches the fill on. */
	public void setfill(int type, int forecolor, int backcolor, byte[] imageFilename, int picsize, int picfmt,
			float ctangle, int ctfocus, int rectleft, int recttop, int rectright, int rectbottom, int hyf2003_on,
			int nouse, int isRotate, float Foffx, float Foffy, int sscolor) {
		mfill.setfill(type, forecolor, backcolor, imageFilename, picsize, picfmt, ctangle, ctfocus, rectleft,
				recttop, rectright, rectbottom, hyf2003_on, nouse, isRotate, Foffx, Foffy, sscolor);
		mfnouse = nouse;
		mFillType = type;
		mforecolor = forecolor;
		mbackcolor = backcolor;
		moffice2003 = hyf2003_on;
		mimageFilename = mfill.mimageFilename;
	}

	/** Adds one gradient stop. */
	public void setcolors(float pos, int color) {
		mfill.setcolors(pos, color);
	}

	public void parseColorByFucos(Vector colors) {
		mfill.parseColorByFucos(colors);
	}

	public void lineGradFill(Canvas canvas, Paint paint, RectF rect) {
		mfill.lineGradFill(canvas, paint, rect);
	}

	public void conerGradFill(Canvas canvas, Paint paint, RectF rect) {
		mfill.conerGradFill(canvas, paint, rect);
	}

	public void radialGradFill(Canvas canvas, Paint paint, RectF rect) {
		mfill.radialGradFill(canvas, paint, rect);
	}

	public void shapeGradFill(Canvas canvas, Paint paint, RectF rect) {
		mfill.shapeRectFill(canvas, paint, rect);
	}

	public void imageFill(Canvas canvas, Paint paint, RectF rect) {
		mfill.imageFill(canvas, paint, rect);
	}

	/**
	 * Picture fill through the page's bitmap cache: HVRDIB puts a cached bitmap in images; on a
	 * miss the picture is decoded here and left first in images for HVRDIB to keep.
	 */
	public void imageFill(Canvas canvas, Paint paint, RectF rect, Vector images) {
		Bitmap bmp = null;
		if (images != null && images.size() > 0 && images.get(0) instanceof Bitmap)
			bmp = (Bitmap) images.get(0);
		if (bmp == null && mimageFilename != null && mimageFilename.length() > 0) {
			bmp = BitmapFactory.decodeFile(mimageFilename);
			if (bmp != null && images != null)
				images.add(0, bmp);
		}
		if (bmp == null)
			return;
		canvas.save();
		canvas.clipRect(rect);
		canvas.drawBitmap(bmp, null, rect, paint);
		canvas.restore();
	}

	@Override
	public String getFileNameString() {
		return mimageFilename;
	}
}
