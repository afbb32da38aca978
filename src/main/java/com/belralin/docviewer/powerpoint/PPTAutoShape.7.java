package com.belralin.docviewer.powerpoint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;
import java.util.Vector;

/**
 * Draws preset auto shapes: each method builds or reuses an outline in m_Path, fills it if the
 * shape has a fill pass, strokes it, then moves the attached text box onto the shape.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {

    private float bottom;
    private float left;
    private float right;
    private float top;
    private TextBox mTextBox = null;
    private RectF TextBoxRect = null; //文本框区域

    private PPTFill.LineInfo mlineInfo = null;

    /**
     * 六边形
     */
    private void drawHexagon(Canvas canvas, Paint paint) {
        m_shapeMode = 2;
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;
        PointF centerPointF = new PointF(mposx + mwidth / 2.0f, mposy + mhigh / 2.0f);
        // adjustRotateTextBox is skipped when Constant.TypeEx is 30.
        if (Constant.TypeEx != 30) {
            adjustRotateTextBox(left, top, right, bottom, centerPointF);
        }
        float sweight = right - left;
        float sheigth = bottom - top;
        // roughly 30 degrees in radians
        double angle = 0.5235833333333334;
        // The outline is built only while both m_Opt and m_Point are empty. After that the cached
        // path is reused, so a changed position or size has no effect until both lists are
        // cleared. The two lists stay in step, with one opt entry per point.
        if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
            PointF tmp = null;
            // When the shape is wider than tall, each slanted edge is inset by h/2 * tan(30°),
            // about 0.289*h. For a 200 x 100 box the top edge runs from left+28.9 to right-28.9.
            if (Math.abs(sweight) > Math.abs(sheigth)) {// 水平
                // Only the first point carries opt 0; every later point carries 1.
                m_Opt.add(Integer.valueOf(0));
                tmp = new PointF((float) (left + sheigth / 2.0f * Math.tan(angle)), top);
                // Each vertex is mirrored by adjustShapeFlip about the box center before it is
                // stored, so the cached points already include the flip.
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF((float) (right - sheigth / 2.0f * Math.tan(angle)), top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(right, top + sheigth / 2.0f);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF((float) (right - sheigth / 2.0f * Math.tan(angle)), bottom);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF((float) (left + sheigth / 2.0f * Math.tan(angle)), bottom);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(left, top + sheigth / 2.0f);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                // Repeats the first vertex so the outline ends where it started.
                tmp = new PointF((float) (left + sheigth / 2.0f * Math.tan(angle)), top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);
            } else {
                // When the height is at least the width, a square included, the top and bottom
                // edges are inset by a quarter of the width. For width 80 that is 20 on each side.
                m_Opt.add(Integer.valueOf(0));
                tmp = new PointF(left + sweight / 4.0f, top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(right - sweight / 4.0f, top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(right, top + sheigth / 2.0f);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(right - sweight / 4.0f, bottom);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(left + sweight / 4.0f, bottom);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(left, sheigth / 2.0f + top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(sweight / 4.0f + left, top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);
            }

            CreateMyPathByOpt();
        }

        drawPathFill(canvas, paint);
        // mlineInfo must be non-null here. The outline is stroked only when linePattern is
        // positive, and the paint keeps this stroke style, width and color afterwards.
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            // This width comparison must run before mwidth is overwritten below, or it would
            // always see equal values.
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 五边形
     */
    private void drawHomePlate(Canvas canvas, Paint paint) {
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;
        PointF centerPointF = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f);
        if (Constant.TypeEx != 30) {
            adjustRotateTextBox(left, top, right, bottom, centerPointF);
        }
        float sweight = right - left;
        float sheigth = bottom - top;
        m_shapeMode = 2;
        if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
            m_Opt.add(Integer.valueOf(0));
            PointF tmp = new PointF(left, top);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);

            m_Opt.add(Integer.valueOf(1));
            // The tip sits on the right edge at mid-height. The shoulders are a quarter of the
            // width in from the right, e.g. at left+75 for width 100.
            tmp = new PointF(right - sweight / 4.0f, top);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);

            m_Opt.add(Integer.valueOf(1));
            tmp = new PointF(right, sheigth / 2.0f + top);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);

            m_Opt.add(Integer.valueOf(1));
            tmp = new PointF(right - sweight / 4.0f, bottom);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);

            m_Opt.add(Integer.valueOf(1));
            tmp = new PointF(left, bottom);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);

            m_Opt.add(Integer.valueOf(1));
            // Closes the outline on the first corner.
            tmp = new PointF(left, top);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);
            CreateMyPathByOpt();
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 水平卷轴
     */
    private void drawHorizontalScroll(Canvas canvas, Paint paint) {
        m_shapeMode = 0;
        // While editing, moving or rotating, the outline for the m-rectangle and the one for the
        // s-rectangle are both appended to the existing m_Path. Only the else branch replaces it.
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawhorizontalscroll(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawhorizontalscroll(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawhorizontalscroll(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            // TextBoxRect must already be set whenever a text box exists. The int casts truncate
            // its float edges.
            mTextBox.mposx = (int) TextBoxRect.left;
            mTextBox.mposy = (int) TextBoxRect.top;
            mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
            mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
        }
    }

    /**
     * 不规则印章
     */
    private void drawIrregularSeal1(Canvas canvas, Paint paint, Vector pPoint) {
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;
        PointF centerPointF = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f);
        if (Constant.TypeEx != 30) {
            adjustRotateTextBox(left, top, right, bottom, centerPointF);
        }
        float sweight = right - left;
        float sheigth = bottom - top;
        m_shapeMode = 2;

        // There are 24 vertex pairs here, and the loops below run to index 23, so they must match
        // this length. Scaling by 0.5/2070 and 0.5/1440 maps the largest entries, 4140 and 2880,
        // to exactly the box width and height. The star therefore spans left..right and
        // top..bottom.
        float[] mX = {2070, 1601, 1401, 71, 887, 0, 713, 26, 1086, 913, 1479, 1626, 2019, 2539, 2687, 3478, 3327, 4140, 3375,
                4044, 3201, 3523, 2713, 2783};
        float[] mY = {773, 306, 843, 306, 1016, 1149, 1570, 1945, 1858, 2349, 2084, 2880, 1991, 2632, 1928, 2413, 1726, 1772,
                1397, 1085, 975, 594, 710, 0};
        PointF tmpRcv = null;
        int i = 0;
        // Points are scaled and flipped into mX and mY on every call, even when the cached path
        // below is kept.
        for (i = 0; i <= 23; i++) {
            tmpRcv = new PointF(mX[i] * 0.5f * (sweight) / 2070 + left, mY[i] * 0.5f * sheigth / 1440 + top);
            tmpRcv = adjustShapeFlip(tmpRcv, centerPointF);
            mX[i] = tmpRcv.x;
            mY[i] = tmpRcv.y;
        }
        if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
            m_Opt.add(Integer.valueOf(0));
            PointF tmp = new PointF(mX[0], mY[0]);
            m_Point.add(tmp);
            for (i = 1; i <= 23; i++) {
                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(mX[i], mY[i]);
                m_Point.add(tmp);
            }
            // Closes the outline on the first vertex.
            m_Opt.add(Integer.valueOf(1));
            tmp = new PointF(mX[0], mY[0]);
            m_Point.add(tmp);
            CreateMyPathByOpt();
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            // Text sits in an inner rectangle: a quarter of the width in from the left, a sixth of
            // the height down, half the width wide and two thirds of the height tall. For a 200 x
            // 120 box that is offset 50,20 and size 100 x 80.
            mTextBox.mposx = (int) (mposx + mwidth / 4.0f);
            mTextBox.mposy = (int) (mposy + mhigh / 6.0f);
            mTextBox.mwidth = (int) (mwidth * 1.0f / 2);
            mTextBox.mhigh = (int) (mhigh * 2.0f / 3);
        }
    }

    /**
     * 不规则印章
     */
    private void drawIrregularSeal2(Canvas canvas, Paint paint) {
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;
        PointF centerPointF = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f);
        if (Constant.TypeEx != 30) {
            adjustRotateTextBox(left, top, right, bottom, centerPointF);
        }
        float sweight = right - left;
        float sheigth = bottom - top;
        m_shapeMode = 2;

        // There are 28 vertex pairs, matching the loop bound 27. With 0.5/810 and 0.5/630 the
        // largest entries, 1620 and 1260, map to the full width and height.
        float[] mX = {860, 729, 641, 338, 403, 88, 295, 0, 250, 96, 360, 369, 565, 653, 740, 871, 914, 1121, 1098, 1416, 1229,
                1370, 1274, 1620, 1229, 1351, 1089, 1109};
        float[] mY = {253, 110, 372, 211, 456, 482, 676, 751, 897, 1040, 1064, 1260, 1057, 1150, 1013, 1099, 930, 1013, 837,
                912, 718, 659, 548, 388, 381, 185, 337, 0,};
        PointF tmpRcv = null;
        int i = 0;
        for (i = 0; i <= 27; i++) {
            tmpRcv = new PointF(mX[i] * 0.5f * (sweight) / 810 + left, mY[i] * 0.5f * sheigth / 630 + top);
            tmpRcv = adjustShapeFlip(tmpRcv, centerPointF);
            mX[i] = tmpRcv.x;
            mY[i] = tmpRcv.y;
        }
        if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
            m_Opt.add(Integer.valueOf(0));
            PointF tmp = new PointF(mX[0], mY[0]);
            m_Point.add(tmp);
            for (i = 1; i <= 27; i++) {
                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(mX[i], mY[i]);
                m_Point.add(tmp);
            }
            m_Opt.add(Integer.valueOf(1));
            tmp = new PointF(mX[0], mY[0]);
            m_Point.add(tmp);

            CreateMyPathByOpt();
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = (int) (mposx + mwidth / 4.0f);
            mTextBox.mposy = (int) (mposy + mhigh / 6.0f);
            mTextBox.mwidth = (int) (mwidth * 1.0f / 2);
            mTextBox.mhigh = (int) (mhigh * 2.0f / 3);
        }
    }

    /**
     * 等腰三角形
     */
    private void drawIsoTriangle(Canvas canvas, Paint paint) {
        m_shapeMode = 2;
        CreateIsoTrianglePath();
        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            // Antialiasing set here stays on the shared paint after return.
            paint.setAntiAlias(true);
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = (int) TextBoxRect.left;
            mTextBox.mposy = (int) TextBoxRect.top;
            mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
            mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);

            // The text box's absolute geometry is copied from TextBoxRect before the alignment
            // code is applied.
            mTextBox.setTextBoxAlig(4);
        }
    }

    /**
     * 左箭头
     */
    private void drawLeftArrow(Canvas canvas, Paint paint) {
        m_shapeMode = 1;
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftArrow(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 带箭头的左箭头标注
     */
    private void drawLeftArrowCallout(Canvas canvas, Paint paint) {
        m_shapeMode = 1;
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftArrowCallout(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 左大括号
     */
    private void drawLeftBrace(Canvas canvas, Paint paint) {
        // save and restore cover only the canvas matrix and clip. The STROKE style set on paint
        // stays after return.
        canvas.save();

        paint.setStyle(Paint.Style.STROKE);
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftBrace(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftBrace(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftBrace(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        // Brackets and braces have no fill pass, so with linePattern 0 nothing is drawn.
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            // Unlike the bracket, the brace takes its text area from TextBoxRect, which must be
            // set beforehand.
            mTextBox.mposx = (int) TextBoxRect.left;
            mTextBox.mposy = (int) TextBoxRect.top;
            mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
            mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
        }

        canvas.restore();
    }

    /**
     * 左中括号
     */
    private void drawLeftBracket(Canvas canvas, Paint paint) {
        canvas.save();

        paint.setStyle(Paint.Style.STROKE);
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftBracket(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftBracket(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftBracket(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }

        canvas.restore();
    }

    /**
     * 左右箭头
     */
    private void drawLeftRightArrow(Canvas canvas, Paint paint) {
        m_shapeMode = 1;
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftRightArrow(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 带箭头的左右箭头标注
     */
    private void drawLeftRightArrowCallout(Canvas canvas, Paint paint) {
        // In edit, move or rotate mode both outlines are appended to m_Path, as in the other arrow
        // shapes.
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftrightArrowCallout1(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftrightArrowCallout1(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftrightArrowCallout1(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 左右上箭头
     */
    private void drawLeftRightUpArrow(Canvas canvas, Paint paint) {
        m_shapeMode = 0;
        // The outline and TextBoxRect come from CreateLeftRightUpArrowPath, so it must run before
        // the fill and before the text box copy below.
        CreateLeftRightUpArrowPath();
        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setAntiAlias(true);
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = (int) TextBoxRect.left;
            mTextBox.mposy = (int) TextBoxRect.top;
            mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
            mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
            mTextBox.setTextBoxAlig(4);

        }
    }
}
