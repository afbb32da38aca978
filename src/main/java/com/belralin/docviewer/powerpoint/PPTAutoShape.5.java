package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Draws auto shapes onto a Canvas. left, top, right and bottom are scratch bounds overwritten by
 * each method that uses them, so they only hold the last shape's box.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {
	private float bottom;
	private float left;
	private float right;
	private float top;
	private TextBox mTextBox = null;// 标识框内容
	/**
	 * Used as the text area for callout and ribbon shapes in place of the shape's own box.
	 */
	private RectF TextBoxRect = null;
	private PPTFill.LineInfo mlineInfo = null;

	private void drawElipseCallout(Canvas canvas, Paint paint) {
		// 润饰类-椭圆形形标注
		canvas.save();
		paint.setStyle(Paint.Style.STROKE);
		// When the shape is not being edited, moved or rotated, m_Path is replaced by a fresh
		// outline. Otherwise the outline for the sposx/sposy/swidth/shigh box is appended as well,
		// so both are filled and stroked together.
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawelipseCallout(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawelipseCallout(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawelipseCallout(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		// The fill is drawn before the stroke so the outline stays on top of it.
		drawPathFill(canvas, paint);
		// mlineInfo must be non-null before any draw method runs. A linePattern of zero or below
		// leaves the shape filled but unoutlined.
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			// This check must run before mwidth is overwritten below. Otherwise the width change
			// would go unnoticed and bFormat would stay set.
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			// TextBoxRect must be non-null whenever mTextBox is set. Each value is truncated to
			// int, so a left of 10.9 becomes 10.
			mTextBox.mposx = (int) (TextBoxRect.left);
			mTextBox.mposy = (int) (TextBoxRect.top);
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
		}

		canvas.restore();
	}

	private void drawEllipse(Canvas canvas, Paint paint) {
		// 流程线--椭圆形
		// 绘制椭圆形路径
		m_shapeMode = 1;
		// This method does not reset m_Path. Each call appends to whatever path it already holds.
		m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh),
				Path.Direction.CCW);
		if (!isEdit && !isMove && !isRotate) {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
		} else {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
			m_Path.addOval(new RectF(sposx, sposy, sposx + swidth, sposy
					+ shigh), Path.Direction.CCW);
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			// The text area is the middle two thirds of the width. With mwidth = 120 it starts 20
			// in and is 80 wide (integer division).
			mTextBox.mposx = mposx + mwidth / 6;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth * 2 / 3;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawEllipseRibbon(Canvas canvas, Paint paint) {
		// 润饰类:椭圆形彩带
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawellipseribbon(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawellipseribbon(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawellipseribbon(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = (int) (TextBoxRect.left);
			mTextBox.mposy = (int) (TextBoxRect.top);
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);

		}
	}

	private void drawEllipseRibbon2(Canvas canvas, Paint paint) {
		// 润饰类:倾斜的椭圆形彩带
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawellipseribbon2(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawellipseribbon2(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawellipseribbon2(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = (int) (TextBoxRect.left);
			mTextBox.mposy = (int) (TextBoxRect.top);
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
		}
	}

	private void drawFlowChartAlternateProcess(Canvas canvas, Paint paint) {
		// 流程线--流程圈-替换过程
		m_shapeMode = 0;
		CreateNotchedCircularPath();
		RectF rect = new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh);
		RectF selRect = new RectF(sposx, sposy, sposx + swidth, sposy + shigh);
		float dx = 0;
		// The corner radius is one eighth of the shorter side, so a 200 by 80 box gets a radius of
		// 10.
		if (mwidth >= mhigh)
			dx = (float) mhigh / 8.0F;
		else
			dx = (float) mwidth / 8.0F;
		// 绘制path.
		if (!isEdit && !isMove && !isRotate) {
			m_Path.addRoundRect(rect, dx, dx, Path.Direction.CCW);
		} else {
			m_Path.addRoundRect(rect, dx, dx, Path.Direction.CCW);
			m_Path.addRoundRect(selRect, dx, dx, Path.Direction.CCW);
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			// For these flowchart shapes the text box always takes the full shape box.
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartCollate(Canvas canvas, Paint paint) {
		// 流程线--对照
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartCollate(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawflowChartCollate(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawflowChartCollate(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartConnector(Canvas canvas, Paint paint) {
		// 流程线--流程圈-连接点
		m_shapeMode = 2;
		if (!isEdit && !isMove && !isRotate) {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
		} else {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
			m_Path.addOval(new RectF(sposx, sposy, sposx + swidth, sposy
					+ shigh), Path.Direction.CCW);
		}
		drawPathFill(canvas, paint);
		canvas.save();
		Path path = new Path();
		paint.setColor(Color.BLUE);
		if (!isEdit && !isMove && !isRotate) {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
		} else {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
			m_Path.addOval(new RectF(sposx, sposy, sposx + swidth, sposy
					+ shigh), Path.Direction.CCW);
		}
		canvas.drawPath(path, paint);
		canvas.restore();
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx + mwidth / 6;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth * 2 / 3;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartDecision(Canvas canvas, Paint paint) {
		// 流程线--决策
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float h = bottom - top;
		float w = right - left;
		m_shapeMode = 2;
		// The outline is built only while both m_Opt and m_Point are empty, so it is computed on
		// the first draw and reused afterwards. Changing mposx, mposy, mwidth or mhigh later does
		// not reshape it unless both lists are cleared first.
		if ((m_Opt.size() <= 0) && (m_Point.size() <= 0)) {
			m_Opt.add(0);
			// The diamond runs through the four edge midpoints and returns to the first. With w =
			// 100 and h = 60 the points are (50,0), (100,30), (50,60), (0,30).
			m_Point.add(new PointF(left + w / 2, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, top + h / 2));
			m_Opt.add(1);
			m_Point.add(new PointF(right - w / 2, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, h / 2 + top));
			m_Opt.add(1);
			m_Point.add(new PointF(w / 2 + left, top));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartDelay(Canvas canvas, Paint paint) {
		// 流程线--延期
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float h = bottom - top;
		float w = right - left;
		m_shapeMode = 2;
		if ((m_Opt.size() <= 0) && (m_Point.size() <= 0)) {
			m_Opt.add(0);
			m_Point.add(new PointF(left, top));
			m_Opt.add(1);
			m_Point.add(new PointF(left + w / 2, top));
			// This opcode 2 is followed by three points with no opcode of their own, so m_Opt and
			// m_Point have different lengths here. They are matched by order, so keep points in
			// exactly this sequence.
			m_Opt.add(2);
			// The delay curve is guided by points half a width beyond the right edge. For left = 0
			// and w = 100 they sit at x = 150.
			m_Point.add(new PointF(right + w / 2, top));
			m_Point.add(new PointF(right + w / 2, bottom));
			m_Point.add(new PointF(w / 2 + left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, top));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartDisplay(Canvas canvas, Paint paint) {
		// 流程线--显示
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartDisplay(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawflowChartDisplay(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawflowChartDisplay(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartDocument(Canvas canvas, Paint paint) {
		// 流程线--文档
		m_shapeMode = 1;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartDocument(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawflowChartDocument(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawflowChartDocument(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartExtract(Canvas canvas, Paint paint) {
		// 流程线--提取
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		if ((m_Opt.size() <= 0) && (m_Point.size() <= 0)) {
			m_Opt.add(0);
			// The triangle has its base along the bottom edge and its apex at the top centre.
			m_Point.add(new PointF(left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(right, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left + (right - left) / 2, top));
			m_Opt.add(1);
			m_Point.add(new PointF(left, bottom));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartInputOutput(Canvas canvas, Paint paint) {
		// 流程线--输入输出
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float w = right - left;
		float h = bottom - top;
		if ((m_Opt.size() <= 0) && (m_Point.size() <= 0)) {
			// A shape wider than tall gets a fixed slant of tan(0.26179...) ≈ 0.268 times the
			// height, so h = 40 moves each slanted corner about 10.7 inward. A taller shape uses a
			// quarter of the width instead, so the slant stays inside the box.
			if (Math.abs(w) > Math.abs(h)) {
				// 斜边倾斜约15度
				m_Opt.add(0);
				m_Point.add(new PointF((float) (right - h
						* Math.tan(0.2617916666666667)), bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF((float) (left + h
						* Math.tan(0.2617916666666667)), top));
				m_Opt.add(1);
				m_Point.add(new PointF(right, top));
				m_Opt.add(1);
				m_Point.add(new PointF((float) (right - h
						* Math.tan(0.2617916666666667)), bottom));
			} else {
				m_Opt.add(0);
				m_Point.add(new PointF(right - w / 4, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left + w / 4, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right - w / 4, bottom));
			}
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartMagneticDisk(Canvas canvas, Paint paint) {
		// 流程线--磁盘
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float w = right - left;
		float h = bottom - top;
		m_shapeMode = 0;
		// The body spans top + h/8 to bottom - h/8, and each cap is an ellipse h/4 tall centred on
		// those lines. With h = 80, the caps are 20 tall and the body runs from 10 to 70.
		m_Path.addRect(left, top + h / 8, right, bottom - h / 8, Path.Direction.CCW);
		m_Path.addOval(new RectF(left, top, right, top + h / 4), Path.Direction.CCW);
		m_Path.addOval(new RectF(left, bottom - h / 4, right, bottom),
				Path.Direction.CCW);
		drawPathFill(canvas, paint);
		// The stroke uses its own path of both cap ovals and the two side lines, so the body
		// rectangle's top and bottom edges are never outlined.
		Path path = new Path();
		path.addOval(new RectF(left, top, right, top + h / 4), Path.Direction.CCW);
		path.moveTo(right, top + h / 8);
		path.lineTo(right, bottom - h / 8);
		path.addOval(new RectF(left, bottom - h / 4, right, bottom),
				Path.Direction.CCW);
		path.moveTo(left, bottom - h / 8);
		path.lineTo(left, top + h / 8);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartMagneticDrum(Canvas canvas, Paint paint) {
		// 流程线--磁鼓
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float w = right - left;
		float h = bottom - top;
		m_shapeMode = 0;
		// rectf is the left third of the box, and the arc starting at 90 degrees with a 180 sweep
		// keeps only its left half. rectf2 is the full right end.
		RectF rectf = new RectF(left, top, left + w / 3, bottom);
		RectF rectf2 = new RectF(right - w / 3, top, right, bottom);
		m_Path.addOval(rectf2, Path.Direction.CCW);
		m_Path.addArc(rectf, 90, 180);
		// The body joins the centres of the two end ellipses. With w = 90 it spans from 15 to 75.
		m_Path.addRect(left + w / 6, top, right - w / 6, bottom, Path.Direction.CCW);
		Path path = new Path();
		path.addOval(rectf2, Path.Direction.CCW);
		// The stroke path draws the top and bottom lines only between the ellipse centres, so the
		// hidden half of the left end is never outlined.
		path.moveTo(right - w / 6, top);
		path.lineTo(left + w / 6, top);
		path.addArc(rectf, 90, 180);
		path.moveTo(left + w / 6, bottom);
		path.lineTo(right - w / 6, bottom);
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

}
