package com.belralin.docviewer.powerpoint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

public class PPTAutoShape extends PPTFill implements Cloneable {
	
	private float bottom;
	private float left;
	private float right;
	private float top;

	private TextBox mTextBox = null;
	
	private PPTShapeProp mshapeProp = null;
	private LineInfo mlineInfo = null;

	private void draweBentConnector3(Canvas canvas, Paint paint) {
		// save and restore bracket the drawing so the canvas state is unchanged when this returns.
		canvas.save();
	
		// Stroke settings are applied only when linePattern is positive; otherwise the paint is
		// used exactly as passed in.
		if (mlineInfo.linePattern > 0) {
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
		}

		// While editing, moving or rotating, the connector is drawn for both the m* and the s*
		// frames; otherwise only the m* frame is drawn.
		if (isEdit || isMove || isRotate) {
			canvas.drawPath(drawbrokenline(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), paint);
			canvas.drawPath(drawbrokenline(sposx, sposy, sposx + swidth, sposy
					+ shigh), paint);
		} else {
			canvas.drawPath(drawbrokenline(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), paint);
		}
		canvas.restore();
	}
	
	private Path drawelipseCallout(int left, int top, int right,
			int bottom) {
		Path path = new Path();
		float w, h;
		float boundLeft, boundTop, boundRight, boundBottom;
		int number = 23;
		float[] result = new float[number];
		PointF centrePoint = null;
		// The fields are assigned first because the centre and all points below read this.left and
		// the other bounds, not the parameters.
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		centrePoint = new PointF(this.left + (this.right - this.left) / 2,
				this.top + (this.bottom - this.top) / 2);
		// The text box rotation is skipped when Constant.TypeEx is 30.
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(this.left, this.top, this.right, this.bottom,
					centrePoint);
		w = this.right - this.left;
		h = this.bottom - this.top;

		// Bit 0 of geoAdjustFlag selects the stored first adjust value; without it the default
		// 1350 is used, and bit 1 does the same for the second value.
		if ((mshapeProp.geoAdjustFlag & 1) > 0) {
			result[0] = mshapeProp.geoAdjust[0];
		} else {
			result[0] = 1350;
		}

		if ((mshapeProp.geoAdjustFlag & 2) > 0) {
			result[1] = mshapeProp.geoAdjust[1];
		} else {
			result[1] = 25920;
		}
		result[2] = shapeSum(10800, 0, result[0]);
		result[3] = shapeSum(10800, 0, result[1]);
		result[4] = shapeATan2(result[2], result[3]);
		
		result[5] = shapeSumAngle(result[4], 11, 0);
		result[6] = shapeSumAngle(result[4], 0, 11);
		
		// degrees to radians
		result[4] = result[4] * 3.14159f / 180;
		result[5] = result[5] * 3.14159f / 180;
		result[6] = result[6] * 3.14159f / 180;
		
		result[7] = shapeCos(10800, result[4]);
		result[8] = shapeSin(10800, result[4]);
		result[9] = shapeCos(10800, result[5]);
		result[10] = shapeSin(10800, result[5]);
		result[11] = shapeCos(10800, result[6]);
		result[12] = shapeSin(10800, result[6]);

		result[13] = shapeSum(10800, 0, result[7]);
		result[14] = shapeSum(10800, 0, result[8]);
		result[15] = shapeSum(10800, 0, result[9]);
		result[16] = shapeSum(10800, 0, result[10]);
		result[17] = shapeSum(10800, 0, result[11]);
		result[18] = shapeSum(10800, 0, result[12]);
		result[19] = shapeMod(result[2], result[3], 0);
		result[20] = shapeSum(result[19], 0, 10800);
		// result[21] and result[22] are the tip coordinates, chosen by shapeIf on result[20]; the
		// tip is drawn from these.
		result[21] = shapeIf(result[20], result[0], result[13]);
		result[22] = shapeIf(result[20], result[1], result[14]);

		// bounding box of the ellipse, in 21600-unit shape coordinates
		PointF point1 = adjustShapeFlip(new PointF(this.left + 0, this.top
				+ 0), centrePoint);
		// 21600 * w / 21600 is just w, so this corner is the right/bottom of the frame and the
		// arc's oval fills the whole shape before flipping.
		PointF point2 = adjustShapeFlip(new PointF(this.left + 21600 * w
				/ 21600, this.top + 21600 * h / 21600), centrePoint);

		boundLeft = point1.x;
		boundTop = point1.y;
		boundRight = point2.x;
		boundBottom = point2.y;

		RectF stroke = new RectF(boundLeft, boundTop, boundRight, boundBottom);
		
		// arc start and end points
		PointF point3 = adjustShapeFlip(new PointF(this.left + result[15] * w
				/ 21600, this.top + result[16] * h / 21600), centrePoint);
		PointF point4 = adjustShapeFlip(new PointF(this.left + result[17] * w
				/ 21600, this.top + result[18] * h / 21600), centrePoint);
		
		PointF calpoint = point3;
		PointF calpoint2 = point4;

		// Start and sweep come from the flipped endpoints' angles around the centre, so the arc
		// follows a flip; swapping the subtraction order reverses the arc direction.
		float angleStart = (calRotate(calpoint, centrePoint));
		float angleSwip = adjustRotate(angleStart
				- calRotate(calpoint2, centrePoint));
		path.arcTo(stroke, angleStart, angleSwip);
		// callout tip
		PointF pt = adjustShapeFlip(new PointF(this.left + result[21] * w
				/ 21600, this.top + result[22] * h / 21600), centrePoint);

		// The line from the arc end to the tip, then close(), forms the callout pointer back to
		// the arc start.
		path.lineTo(pt.x, pt.y);

		path.close(); 

		// The text rectangle is only set when a text box exists; the outline is returned either
		// way.
		if (mTextBox != null) {
			PointF pt1 = new PointF(), pt2 = new PointF();
			// 3163 + 18437 = 21600, so the text rectangle is inset equally on both sides; with w =
			// 216 the left edge sits 31.63 in from the left and the right edge 31.63 in from the
			// right.
			pt1.x = this.left + 3163 * w / 21600;
			pt1.y = this.top + 3163 * h / 21600;
			pt1 = adjustShapeFlip(pt1, centrePoint);
			pt2.x = this.left + 18437 * w / 21600;
			pt2.y = this.top + 18437 * h / 21600;
			pt2 = adjustShapeFlip(pt2, centrePoint);

			setShapeTbRect(pt1.x, pt1.y, pt2.x, pt2.y);
		}

		return path;
	}
	
	// ellipse ribbon
	private Path drawellipseribbon(int left, int top, int right,
			int bottom) {
		Path path = new Path();
		Path path2 = new Path();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;

		float w, h;
		int number = 48;
		float[] result = new float[number];
		PointF point1 = new PointF(), point2 = new PointF();
		PointF calPoint = null;
		PointF calPoint2 = null;
		PointF centrePoint = null;
		PointF[] PT = new PointF[5];
		// The centre mixes the field this.left with the parameters right, top and bottom; they
		// hold the same values after the assignments above.
		centrePoint = new PointF(this.left + (right - this.left) / 2,
				top + (bottom - top) / 2.0F);

		if (Constant.TypeEx != 30)
			adjustRotateTextBox(this.left, top, right, bottom, centrePoint);

		w = right - this.left;
		h = bottom - top;

		// Bits 0, 1 and 2 of geoAdjustFlag select stored adjust values 0, 1 and 2; otherwise
		// defaults 5400, 5400 and 18900 apply.
		if ((mshapeProp.geoAdjustFlag & 1) > 0) {
			result[0] = mshapeProp.geoAdjust[0];
		} else {
			result[0] = 5400;
		}

		if ((mshapeProp.geoAdjustFlag & 2) > 0) {
			result[1] = mshapeProp.geoAdjust[1];
		} else {
			result[1] = 5400;
		}

		if ((mshapeProp.geoAdjustFlag & 4) > 0) {
			result[2] = mshapeProp.geoAdjust[2];
		} else {
			result[2] = 18900;
		}

		result[3] = w;
		result[4] = h;
		result[5] = shapeProd(result[3], 1, 8);
		result[6] = shapeProd(result[3], 1, 2);
		result[7] = shapeProd(result[3], 7, 8);
		result[8] = shapeProd(result[3], 3, 2);
		
		result[9] = shapeSum(0, 0, result[6]);
		result[10] = shapeSum(result[4], 0, result[2]);
		result[11] = shapeProd(result[10], 30573, 4096);
		result[12] = shapeProd(result[11], 2, 1);
		result[13] = shapeSum(result[4], 0, result[12]);
		result[14] = shapeSum(result[11], result[2], 0);
		result[15] = shapeSum(result[11], result[4], result[1]);
		
		result[16] = shapeSum(result[4], 0, result[1]);
		result[17] = shapeProd(result[16], 1, 2);
		result[18] = shapeSum(result[11], result[17], 0);
		result[19] = shapeSum(result[14], result[1], result[4]);
		
		result[20] = shapeSum(result[0], result[5], 0);
		result[21] = shapeSum(result[3], 0, result[20]);
		result[22] = shapeSum(result[3], 0, result[0]);
		result[23] = shapeSum(result[6], 0, result[0]);
		
		result[24] = shapeEllipse(result[23], result[3], result[11]);
		result[25] = shapeSum(result[24], result[4], result[11]);
		result[26] = shapeSum(result[25], result[11], result[19]);
		result[27] = shapeSum(result[2], result[11], result[19]);
		
		result[28] = shapeProd(result[11], 2391, 32768);
		result[29] = shapeSum(result[6], 0, result[0]);
		result[30] = shapeEllipse(result[29], result[3], result[11]);
		result[31] = shapeSum(result[1], result[30], result[11]);
		
		result[32] = shapeSum(result[25], result[1], result[4]);
		result[33] = shapeSum(result[4], result[30], result[14]);
		result[34] = shapeSum(result[11], result[14], 0);
		result[35] = shapeSum(result[4], 0, result[34]);
		
		result[36] = shapeSum(result[35], result[19], result[11]);
		result[37] = shapeSum(result[10], result[15], result[11]);
		result[38] = shapeSum(result[35], result[15], result[11]);
		
		result[39] = shapeSum(result[28], result[14], result[18]);
		result[40] = shapeSum(result[4], 0, result[39]);
		
		result[41] = shapeSum(result[19], 0, result[18]);
		result[42] = shapeProd(result[41], 2, 3);
		
		result[43] = shapeSum(result[1], 0, result[42]);
		result[44] = shapeSum(result[2], 0, result[42]);
		result[45] = shapeMin(result[44], 20925);
		
		result[46] = shapeProd(result[3], 3, 8);
		result[47] = shapeSum(result[46], 0, 4);
		
		// Every point maps 21600-unit shape coordinates into the frame as left + v * w / 21600;
		// with w = 200 a value of 10800 lands at left + 100.
		point1 = new PointF(this.left + result[9] * w / 21600, top + result[38]
				* h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[37]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + 0 * w / 21600, top + result[27] * h
				/ 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[0] * w / 21600, top
				+ result[26] * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc11 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		
		// PT[4] is never read afterwards in this method.
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x)  / 2);
		calPoint = PT[2];
		calPoint2 = PT[3];

		float angStart11 = calRotate(calPoint, centrePoint);
		// This sweep is negated while arc3, arc4 and arc5 use start minus end; each arc's sign
		// fixes which way it runs, so the signs cannot be made uniform without changing the
		// outline.
		float angSwip11 = adjustRotate(-(angStart11 - calRotate(calPoint2,
				centrePoint)));
		//arc11
		path.arcTo(arc11, angStart11, angSwip11, true);
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[13] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[4]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[0] * w / 21600, top
				+ result[25] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[22] * w / 21600, top
				+ result[25] * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc21 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart21 = calRotate(calPoint, centrePoint);
		float angSwip21 = adjustRotate(-(angStart21 - calRotate(calPoint2,
				centrePoint)));
		path.arcTo(arc21, angStart21, angSwip21, true);
		point1 = new PointF(this.left + result[9] * w / 21600, top + result[38]
				* h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[37]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[22] * w / 21600, top
				+ result[26] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[3] * w / 21600, top + result[27]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc12 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart12 = calRotate(calPoint, centrePoint);
		float angSwip12 = adjustRotate(-(angStart12 - calRotate(calPoint2,
				centrePoint)));
		//arc12
		path.arcTo(arc12, angStart12, angSwip12, true);
		PointF pt5 = adjustShapeFlip(new PointF(this.left + result[7] * w
				/ 21600, top + result[40] * h / 21600), centrePoint);
		path.lineTo(pt5.x, pt5.y);
		PointF pt6 = adjustShapeFlip(new PointF(this.left + result[3] * w
				/ 21600, top + 0 * h / 21600), centrePoint);
		path.lineTo(pt6.x, pt6.y);
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[35] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[10]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[3] * w / 21600, top + 0 * h
				/ 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[21] * w / 21600, top
				+ result[33] * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc3 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart3 = calRotate(calPoint, centrePoint);
		float angSwip3 = adjustRotate(angStart3
				- calRotate(calPoint2, centrePoint));
		// No forceMoveTo, so this arc is joined by a line from pt6 and continues the same outer
		// contour as the arcs before it.
		path.arcTo(arc3, angStart3, angSwip3);
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[36] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[1]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[21] * w / 21600, top
				+ result[31] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[20] * w / 21600, top
				+ result[31] * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc4 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];

		float angStart4 = calRotate(calPoint, centrePoint);
		float angSwip4 = adjustRotate(angStart4 - calRotate(calPoint2,
				centrePoint));
		path.arcTo(arc4, angStart4, angSwip4);
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[35] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[10]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[20] * w / 21600, top
				+ result[33] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + 0 * w / 21600, top + 0 * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc5 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart5 = calRotate(calPoint, centrePoint);
		float angSwip5 = adjustRotate(angStart5 - calRotate(calPoint2,
				centrePoint));
		path.arcTo(arc5, angStart5, angSwip5);
		PointF pt1 = adjustShapeFlip(new PointF(this.left + result[5] * w
				/ 21600, top + result[40] * h / 21600), centrePoint);
		path.lineTo(pt1.x, pt1.y);
		// Close before addPath so the closing edge is copied into path2; path is then reset and
		// reused as scratch for each later piece.
		path.close(); 
		path2.addPath(path);
		path.reset();
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[36] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[1]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[20] * w / 21600, top
				+ result[31] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[0] * w / 21600, top + result[32]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc51 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart51 = calRotate(calPoint, centrePoint);
		float angSwip51 = adjustRotate(angStart51 - calRotate(calPoint2,
				centrePoint));
		path.arcTo(arc51, angStart51, angSwip51, true);
		point1 = new PointF(this.left + result[20] * w / 21600, top
				+ result[33] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.lineTo(point1.x, point1.y);
		path2.addPath(path);
		path.reset();
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[36] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[1]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[21] * w / 21600, top
				+ result[31] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[22] * w / 21600, top
				+ result[32] * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc52 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart52 = calRotate(calPoint, centrePoint);
		float angSwip52 = adjustRotate(-(angStart52 - calRotate(calPoint2,
				centrePoint)));
		path.arcTo(arc52, angStart52, angSwip52, true);
		point1 = new PointF(this.left + result[21] * w / 21600, top
				+ result[33] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.lineTo(point1.x, point1.y);
		path2.addPath(path);
		path.reset();
		// The vertical segments at x = result[0] and x = result[22] are added as separate
		// subpaths; only the first one is closed.
		point1 = new PointF(this.left + result[0] * w / 21600, top + result[26]
				* h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.moveTo(point1.x, point1.y);
		point1 = new PointF(this.left + result[0] * w / 21600, top + result[32]
				* h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.lineTo(point1.x, point1.y);
		path.close();
		path2.addPath(path);
		path.reset();
		point1 = new PointF(this.left + result[22] * w / 21600, top
				+ result[26] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.moveTo(point1.x, point1.y);
		point1 = new PointF(this.left + result[22] * w / 21600, top
				+ result[32] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.lineTo(point1.x, point1.y);
		// This last segment is added without close(), unlike the previous one.
		path2.addPath(path);
		if (mTextBox != null) {
			// The text area runs from (result[0], result[1]) to (result[22], result[25]) in 21600
			// units and is flipped like the outline.
			PointF pt3 = new PointF(), pt4 = new PointF();
			pt3.x = this.left + result[0] * w / 21600;
			pt3.y = top + result[1] * h / 21600;
			pt3 = adjustShapeFlip(pt3, centrePoint);
			pt4.x = this.left + result[22] * w / 21600;
			pt4.y = top + result[25] * h / 21600;
			pt4 = adjustShapeFlip(pt4, centrePoint);

			setShapeTbRect(pt3.x, pt3.y, pt4.x, pt4.y);
		}

		// path2 holds all pieces as separate subpaths; path itself was last reset before the final
		// segment and is not returned.
		return path2;
	}

}
