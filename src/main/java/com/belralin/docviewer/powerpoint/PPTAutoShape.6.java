package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Draws flowchart and other autoshapes onto a Canvas. Shapes either build m_Path directly (mode 0
 * or 1) or fill m_Opt and m_Point, which CreateMyPathByOpt turns into a path (mode 2). After
 * drawing, each method copies the shape's bounds to the attached text box.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {

	/**
	 * These are scratch bounds, overwritten by every point-based draw method from mposx, mposy,
	 * mwidth and mhigh.
	 */
	private float left, top, right, bottom;


	private TextBox mTextBox = null;

	private PPTFill.LineInfo mlineInfo = null;

	private void drawFlowChartMagneticTape(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		// When edit, move or rotate is set, the path holds two outlines: one for the current
		// bounds and one for the bounds in the s-prefixed fields.
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartMagneticTape(mposx, mposy, mposx + mwidth,
					mposy + mhigh);
		} else {
			m_Path.addPath(drawflowChartMagneticTape(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawflowChartMagneticTape(sposx, sposy,
					sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas, paint);
		// mlineInfo starts null and is read here without a check, so it must be set before any
		// draw method runs. The outline is stroked only for a positive pattern; zero or below
		// skips this stroke.
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			// A width change clears bFormat so the text is laid out again. Changes to position or
			// height alone keep the current layout.
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartManualInput(Canvas canvas, Paint paint) {
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;
		// This uses the same build-once rule as the other point shapes. The first point sits a
		// sixth of the height below the top: height 60 gives top + 10, so the top edge slopes up
		// to the top-right corner.
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			m_Point.add(new PointF(left, high / 6.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, high / 6.0f + top));

			CreateMyPathByOpt();

		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartManualOperation(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartManualOperation(mposx, mposy, mposx + mwidth,
					mposy + mhigh);
		} else {
			m_Path.addPath(drawflowChartManualOperation(mposx, mposy,
					mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawflowChartManualOperation(sposx, sposy,
					sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}


	private void drawFlowChartMerge(Canvas canvas, Paint paint) {
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;
		m_shapeMode = 2;
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			m_Point.add(new PointF(left, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, top));
			m_Opt.add(1);
			// This is an inverted triangle: both top corners, then the bottom middle, then back to
			// the start.
			m_Point.add(new PointF(width / 2.0f + left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, top));

			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartMultidocument(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartMultidocument(mposx, mposy, mposx + mwidth,
					mposy + mhigh);
		} else {
			m_Path.addPath(drawflowChartMultidocument(mposx, mposy,
					mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawflowChartMultidocument(sposx, sposy,
					sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas,(paint));
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartOnlineStorage(Canvas canvas, Paint paint) {
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;

		m_shapeMode = 2;
		// Points are built only while both lists are empty, so the outline keeps the bounds of the
		// first draw until the lists are cleared. Opt 0 and opt 1 each take one point and opt 2
		// takes three, so this shape stores five opts against nine points. The two lists must stay
		// in that step.
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			m_Point.add(new PointF(right, top));
			m_Opt.add(2);
			m_Point.add(new PointF(right - width / 3.0f, top));
			m_Point.add(new PointF(right - width / 3.0f, bottom));
			m_Point.add(new PointF(right, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left + width / 6.0f, bottom));
			m_Opt.add(2);
			// These control points lie a sixth of the width left of the box, so the curve bulges
			// outside it. With left 0 and width 60, the curve runs from x 10 at the bottom through
			// controls at x -10.
			m_Point.add(new PointF(left - width / 6.0f, bottom));
			m_Point.add(new PointF(left - width / 6.0f, top));
			m_Point.add(new PointF(left + width / 6.0f, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, top));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartPreparation(Canvas canvas, Paint paint) {
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;

		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			// This is a hexagon whose slanted sides cut in a fifth of the width. A width of 100
			// puts the top and bottom edges 20 in from each side.
			m_Point.add(new PointF(left, high / 2.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(left + width / 5.0f, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right - width / 5.0f, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, high / 2.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(right - width / 5.0f, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(width / 5.0f + left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, high / 2.0f + top));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartProcess(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		Path path = new Path();
		if (!isEdit && !isMove && !isRotate) {
			path.addRect(new RectF(mposx, mposy, mposx + mwidth, mposy+ mhigh), Path.Direction.CCW);
		} else {
			path.addRect(new RectF(mposx, mposy, mposx + mwidth, mposy+ mhigh), Path.Direction.CCW);
			path.addRect(new RectF(sposx, sposy, sposx + swidth, sposy+ shigh), Path.Direction.CCW);
		}
		path.close();
		drawPathFill(canvas, paint);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartPunchedCard(Canvas canvas, Paint paint) {
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			// The top-left corner is cut from a fifth of the width along the top edge to a fifth
			// of the height down the left side.
			m_Point.add(new PointF(left + width / 5.0f, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, high / 5.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(width / 5.0f + left, top));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartSort(Canvas canvas, Paint paint) {
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;
		m_shapeMode = 2;
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			// This is a diamond through the midpoints of the four sides, closed back at the top
			// middle.
			m_Point.add(new PointF(width / 2.0f + left, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, high / 2.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(right - width / 2.0f, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, high / 2.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(width / 2.0f + left, top));

			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		// The divider always runs across the vertical middle in black, whatever the line colour.
		paint.setColor(Color.BLACK);
		canvas.drawLine(left, high / 2.0f + top, right, high / 2.0f + top,
				paint);
		// Stroking the outline again after the divider puts the border over the divider's ends.
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartTerminator(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		CreateNotchedCircularPath();
		RectF rect1 = new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh);
		RectF rect2 = new RectF(sposx, sposy, sposx + swidth, sposy + shigh);
		// corner radius: an eighth of the shorter side
		float chenamount;
		if (mwidth >= mhigh) {
			// For example, 80 by 40 gives 40 / 8 = 5.
			chenamount = mhigh / 8.0f;
		} else {
			chenamount = mwidth / 8.0f;
		}
		if (!isEdit && !isMove && !isRotate) {
			m_Path.addRoundRect(rect1, chenamount, chenamount,
					Path.Direction.CCW);
		} else {
			m_Path.addRoundRect(rect1, chenamount, chenamount,
					Path.Direction.CCW);
			m_Path.addRoundRect(rect2, chenamount, chenamount,
					Path.Direction.CCW);
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
		
	}

	private void drawFoldedCorner(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawfoldedCorner(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawfoldedCorner(mposx, mposy, mposx + mwidth, mposy
					+ mhigh));
			m_Path.addPath(drawfoldedCorner(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}
		drawPathFill(canvas, paint);
		paint.setStyle(Paint.Style.STROKE);
		// The folded-corner outline is stroked in black before the optional line-style stroke, so
		// it shows even when linePattern is zero or below.
		paint.setColor(Color.BLACK);

		if (!isEdit && !isMove && !isRotate) {

			canvas.drawPath(drawfoldedCorner(mposx, mposy, mposx + mwidth,
					mposy + mhigh), paint);
		} else {

			canvas.drawPath(drawfoldedCorner(mposx, mposy, mposx + mwidth,
					mposy + mhigh), paint);
			canvas.drawPath(drawfoldedCorner(sposx, sposy, sposx + swidth,
					sposy + shigh), paint);
		}
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}


	}

	private void drawHeart(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawheart(mposx, mposy, mposx + mwidth, mposy + mhigh);
		} else {
			m_Path.addPath(drawheart(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawheart(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}

		drawPathFill(canvas, paint);

		if (!isEdit && !isMove && !isRotate) {

			canvas.drawPath(
					drawheart(mposx, mposy, mposx + mwidth, mposy + mhigh),
					paint);
		} else {

			canvas.drawPath(
					drawheart(mposx, mposy, mposx + mwidth, mposy + mhigh),
					paint);
			canvas.drawPath(
					drawheart(sposx, sposy, sposx + swidth, sposy + shigh),
					paint);
		}
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	
	}

}
