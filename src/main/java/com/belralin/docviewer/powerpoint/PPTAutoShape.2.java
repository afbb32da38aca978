package com.belralin.docviewer.powerpoint;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

/**
 * Builds the outline of preset auto shapes into m_Path. Each shape is defined in a 21600 by 21600
 * unit square, and every point is scaled into the box at mposx, mposy, mwidth, mhigh.
 */
public class PPTAutoShape extends PPTFill implements Cloneable{
    private TextBox mTextBox = null;

	private Rect mshapeRect = null;
	private PPTShapeProp mshapeProp = null;
	private float left, top, right, bottom;
	private byte mshapeFlip = 0;

    /**
     * Draws the left-up arrow straight onto m_Path with moveTo and lineTo. It closes the outline
     * after twelve points. If there is a text box, it then sets the text box rectangle.
     */
    private void CreateLeftUpArrowPath() {
        float[] adj = new float[13];

        // These fields are overwritten on every build. The centre below comes from the unflipped
        // box, so flips mirror each point about the middle of the shape.
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;

        PointF centerPt = new PointF();
        centerPt.x = left + (right - left) / 2;
        centerPt.y = top + (bottom - top) / 2;

        if (Constant.TypeEx != 30)
            adjustRotateTextBox(left, top, right, bottom, centerPt);

        float wid = right - left;
        float hig = bottom - top;

        m_Opt.clear();
        m_Point.clear();

        // Each adjust value is read from geoAdjust only when its own bit in geoAdjustFlag is set.
        // Bit 0 controls adj[0], bit 1 controls adj[1] and bit 2 controls adj[2]; a clear bit
        // gives the built-in default.
        adj[0] = ((mshapeProp.geoAdjustFlag & 1) == 1) ? mshapeProp.geoAdjust[0] : 9257;
        adj[1] = ((mshapeProp.geoAdjustFlag & 2) == 2) ? mshapeProp.geoAdjust[1] : 18514;
        adj[2] = ((mshapeProp.geoAdjustFlag & 4) == 4) ? mshapeProp.geoAdjust[2] : 6171;
        adj[3] = shapeProd(adj[0], 1, 2);
        adj[4] = shapeSum(adj[3], 10800, 0);
        adj[5] = shapeSum(21600, adj[0], adj[1]);
        adj[6] = shapeSum(adj[1], adj[2], 0);
        adj[7] = shapeProd(adj[6], 1, 2);
        adj[8] = shapeProd(adj[1], 2, 1);
        adj[9] = shapeSum(adj[8], 0, 21600);
        adj[10] = shapeSum(adj[5], 0, adj[4]);
        adj[11] = shapeSum(adj[0], 0, adj[4]);
        adj[12] = shapeProd(adj[2], adj[10], adj[11]);

        // Start_Point
        PointF ptTmp1 = new PointF();
        // Shape units are mapped by value * wid / 21600. For example, with wid = 216 and adj[4] =
        // 10800, x = left + 108, which is the horizontal middle.
        ptTmp1.x = (left + adj[4] * wid / 21600);
        ptTmp1.y = (top + 0 * hig / 21600);
        // The flip is applied after scaling, so it works in page coordinates rather than shape
        // units.
        ptTmp1 = adjustShapeFlip(ptTmp1, centerPt);
        m_Path.moveTo(ptTmp1.x, ptTmp1.y);

        // Cur_Point
        PointF ptTmp = new PointF();
        ptTmp.x = (left + adj[0] * wid / 21600);
        ptTmp.y = (top + adj[2] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[5] * wid / 21600);
        ptTmp.y = (top + adj[2] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[5] * wid / 21600);
        ptTmp.y = (top + adj[5] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + adj[5] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + adj[0] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + 0 * wid / 21600);
        ptTmp.y = (top + adj[4] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + 21600 * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + adj[1] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[1] * wid / 21600);
        ptTmp.y = (top + adj[1] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[1] * wid / 21600);
        ptTmp.y = (top + adj[2] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + (mwidth * 21600 / 21600));
        ptTmp.y = (top + adj[2] * mhigh / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        m_Path.close();

        if (mTextBox != null) {
            PointF tmpPt1 = new PointF();
            PointF tmpPt2 = new PointF();
            // A positive text flow swaps the x and y sources of the first corner. The second
            // corner is the same in both branches.
            if (mTextBox.getTextBoxFlow() > 0) {
                tmpPt1.x = left + adj[5] * wid / 21600;
                tmpPt1.y = top + adj[12] * hig / 21600;
                tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);

                tmpPt2.x = left + adj[1] * wid / 21600;
                tmpPt2.y = top + adj[1] * hig / 21600;
                tmpPt2 = adjustShapeFlip(tmpPt2, centerPt);
            } else {
                tmpPt1.x = left + adj[12] * wid / 21600;
                tmpPt1.y = top + adj[5] * hig / 21600;
                tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);

                tmpPt2.x = left + adj[1] * wid / 21600;
                tmpPt2.y = top + adj[1] * hig / 21600;
                tmpPt2 = adjustShapeFlip(tmpPt2, centerPt);
            }
            // Both corners have already been flipped, so they may arrive in either order.
            setShapeTbRect(tmpPt1.x, tmpPt1.y, tmpPt2.x, tmpPt2.y);
        }
    }

    /**
     * Draws the moon as two outer quarter arcs and one inner arc, then closes the path. If there
     * is a text box, it also sets the text box rectangle.
     */
    private void CreateMoonPath() {
        float[] adj = new float[17];

        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;

        PointF centerPt = new PointF();
        centerPt.x = left + (right - left) / 2;
        centerPt.y = top + (bottom - top) / 2;

        if (Constant.TypeEx != 30)
            adjustRotateTextBox(left, top, right, bottom, centerPt);

        float wid = right - left;
        float hig = bottom - top;

        m_Opt.clear();
        m_Point.clear();

        // Unlike the arrow, any nonzero flag makes this use geoAdjust[0]; otherwise it uses 10800.
        adj[0] = mshapeProp.geoAdjustFlag > 0 ? mshapeProp.geoAdjust[0] : 10800;
        adj[1] = shapeSum(21600, 0, adj[0]);
        adj[2] = shapeProd(adj[0], adj[0], adj[1]);
        adj[3] = shapeProd(21600, 21600, adj[1]);
        adj[4] = shapeProd(adj[3], 2, 1);
        adj[5] = shapeSum(adj[4], 0, adj[2]);
        adj[6] = shapeSum(adj[5], 0, adj[0]);
        adj[7] = shapeProd(adj[5], 1, 2);
        adj[8] = shapeSum(adj[7], 0, adj[0]);
        adj[9] = shapeProd(adj[8], 1, 2);
        adj[10] = shapeSum(10800, 0, adj[9]);
        adj[11] = shapeSum(adj[9], 10800, 0);
        adj[12] = shapeProd(adj[0], 9598, 32768);
        adj[13] = shapeSum(21600, 0, adj[12]);
        adj[14] = shapeEllipse(adj[13], 21600, 10800);
        adj[15] = shapeSum(10800, 0, adj[14]);
        adj[16] = shapeSum(adj[14], 10800, 0);

        // Start_Point
        PointF ptTmp1 = new PointF();
        ptTmp1.x = (left + (21600 * wid / 21600));
        ptTmp1.y = (top + (0 * hig / 21600));
        ptTmp1 = adjustShapeFlip(ptTmp1, centerPt);
        m_Path.moveTo(ptTmp1.x, ptTmp1.y);

        // pt_1
        RectF oval = new RectF();

        // The outer oval spans from left to left + 2 * wid, so before a flip its centre lies on
        // the right edge. The two 90 degree arcs then trace its left half.
        PointF ptTmp = new PointF();
        ptTmp.x = left;
        ptTmp.y = top;
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        PointF tmpPt1 = new PointF(ptTmp);

        ptTmp = new PointF();
        ptTmp.x = left + wid * 2;
        ptTmp.y = top + hig;
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        PointF tmpPt2 = new PointF(ptTmp);

        // After a flip, a corner can land on the opposite side. Sorting keeps the RectF ordered
        // with left <= right and top <= bottom.
        if (tmpPt1.x > tmpPt2.x) {
            oval.left = tmpPt2.x;
            oval.right = tmpPt1.x;
        } else {
            oval.left = tmpPt1.x;
            oval.right = tmpPt2.x;
        }
        if (tmpPt1.y > tmpPt2.y) {
            oval.top = tmpPt2.y;
            oval.bottom = tmpPt1.y;
        } else {
            oval.top = tmpPt1.y;
            oval.bottom = tmpPt2.y;
        }

        PointF ptCenter = new PointF();
        ptCenter.x = (oval.left + oval.right) / 2;
        ptCenter.y = (oval.top + oval.bottom) / 2;

        PointF ptStart1 = new PointF();
        ptStart1.x = (left + (21600 * wid / 21600));
        ptStart1.y = (top + (0 * hig / 21600));
        // calRotate measures the angle of the point around the oval centre. The result is
        // subtracted from 360 before it goes to arcTo.
        float szStartAngle1 = 360 - calRotate(adjustShapeFlip(ptStart1, centerPt), ptCenter);

        PointF ptSweep = new PointF();
        ptSweep.x = (left + (0 * wid / 21600));
        ptSweep.y = (top + (10800 * hig / 21600));
        float szStartAngle2 = 360 - calRotate(adjustShapeFlip(ptSweep, centerPt), ptCenter);
        float mSweep1 = -90;
        float mSweep = -90;
        // When mshapeFlip is 1 or 2, both outer sweeps become +90 so the arcs run the other way.
        if (mshapeFlip > 0 && mshapeFlip < 3) {
            mSweep = 90;
            mSweep1 = 90;
        }
        m_Path.arcTo(oval, szStartAngle1, mSweep1);
        m_Path.arcTo(oval, szStartAngle2, mSweep);

        // The inner oval is built from adj values and normalised in the same way as the outer one.
        oval = new RectF();

        ptTmp = new PointF();
        ptTmp.x = (left + (adj[0] * wid / 21600));
        ptTmp.y = (top + (adj[10] * hig / 21600));
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        tmpPt1 = new PointF(ptTmp);

        ptTmp = new PointF();
        ptTmp.x = (left + (adj[6] * wid / 21600));
        ptTmp.y = (top + (adj[11] * hig / 21600));
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        tmpPt2 = new PointF(ptTmp);

        if (tmpPt1.x > tmpPt2.x) {
            oval.left = tmpPt2.x;
            oval.right = tmpPt1.x;
        } else {
            oval.left = tmpPt1.x;
            oval.right = tmpPt2.x;
        }
        if (tmpPt1.y > tmpPt2.y) {
            oval.top = tmpPt2.y;
            oval.bottom = tmpPt1.y;
        } else {
            oval.top = tmpPt1.y;
            oval.bottom = tmpPt2.y;
        }

        ptCenter = new PointF();
        ptCenter.x = (oval.left + oval.right) / 2;
        ptCenter.y = (oval.top + oval.bottom) / 2;

        PointF ptSweep1 = new PointF();
        ptSweep1.x = (left + (21600 * wid / 21600));
        ptSweep1.y = (top + (21600 * hig / 21600));
        float szSweep1_1 = 360 - calRotate(adjustShapeFlip(ptSweep1, centerPt), ptCenter);

        ptSweep1 = new PointF();
        ptSweep1.x = (left + (21600 * wid / 21600));
        ptSweep1.y = (top + (0 * hig / 21600));
        float szSweep1_2 = 360 - calRotate(adjustShapeFlip(ptSweep1, centerPt), ptCenter);

        // The sweep runs from the bottom right corner to the top right corner. Bit 0 of the flip
        // adds or subtracts a full turn, depending on bit 1.
        float szSweepAngle = szSweep1_2 - szSweep1_1;
        // a horizontal flip reverses the sweep direction of the inner arc
        if ((mshapeFlip & 1) == 1) {
            if ((mshapeFlip & 2) == 2) {
                szSweepAngle += 360;
            } else {
                szSweepAngle -= 360;
            }
        }
        m_Path.arcTo(oval, szSweep1_1, szSweepAngle);

        m_Path.close();

        if (mTextBox != null) {
            tmpPt1 = new PointF();
            tmpPt2 = new PointF();
            tmpPt1.x = left + adj[12] * wid / 21600;
            tmpPt1.y = top + adj[15] * hig / 21600;
            tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);

            tmpPt2.x = left + adj[0] * wid / 21600;
            tmpPt2.y = top + adj[16] * hig / 21600;
            tmpPt2 = adjustShapeFlip(tmpPt2, centerPt);

            setShapeTbRect(tmpPt1.x, tmpPt1.y, tmpPt2.x, tmpPt2.y);
        }
    }

    /**
     * Draws the shape from the stored vertex and segment lists. If either list is empty, nothing
     * is added to m_Path.
     */
    private void CreateNotchedCircularPath() {
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;

        PointF centerPt = new PointF();
        centerPt.x = left + (right - left) / 2;
        centerPt.y = top + (bottom - top) / 2;

        if (Constant.TypeEx != 30)
            adjustRotateTextBox(left, top, right, bottom, centerPt);

        float wid = right - left;
        float hig = bottom - top;

        float fPathWidth, fPathHeight;

        if (mshapeProp.geoPoint.size() > 0 && mshapeProp.geoSegment.size() > 0) {
            // The vertex coordinate space is the size of mshapeRect. A zero or negative size falls
            // back to 21600 so the division below stays valid.
            fPathWidth = (float) (mshapeRect.right - mshapeRect.left);
            if (fPathWidth <= 0)
                fPathWidth = 21600;

            fPathHeight = (float) (mshapeRect.bottom - mshapeRect.top);
            if (fPathHeight <= 0)
                fPathHeight = 21600;

            // iPoint is shared by all segments. Each segment type uses up its own number of
            // vertices, in the order they are listed.
            int iPoint = 0;
            int pointCount = mshapeProp.geoPoint.size();
            PointF tmpPt1, tmpPt2, tmpPt3;
            // segment type in bits 13..15, count in the low 13 bits
            segments:
            for (int i = 0; i < mshapeProp.geoSegment.size(); i++) {
                // For example, the value 0x2003 gives type 1 (cubic curves) and count 3.
                switch ((mshapeProp.geoSegment.get(i) >> 13) & 7) {
                    case 0:// lines
                        for (int j = 0; j < (mshapeProp.geoSegment.get(i) & 8191); j++) {
                            // When there are too few vertices, the whole segment walk stops
                            // instead of reading past the end of geoPoint.
                            if (iPoint >= pointCount)
                                break segments;
                            tmpPt1 = new PointF();
                            tmpPt1.x = (left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth);
                            tmpPt1.y = (top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight);
                            tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);

                            m_Path.lineTo(tmpPt1.x, tmpPt1.y);
                            iPoint++;
                        }
                        break;
                    case 1:// cubic curves
                        for (int j = 0; j < (mshapeProp.geoSegment.get(i) & 8191); j++) {
                            // Each cubic curve uses three vertices: two control points and an end
                            // point.
                            if (iPoint + 3 > pointCount)
                                break segments;
                            tmpPt1 = new PointF();
                            tmpPt1.x = (left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth);
                            tmpPt1.y = (top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight);
                            tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);
                            iPoint++;
                            tmpPt2 = new PointF();
                            tmpPt2.x = (left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth);
                            tmpPt2.y = (top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight);
                            tmpPt2 = adjustShapeFlip(tmpPt2, centerPt);
                            iPoint++;
                            tmpPt3 = new PointF();
                            tmpPt3.x = (left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth);
                            tmpPt3.y = (top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight);
                            tmpPt3 = adjustShapeFlip(tmpPt3, centerPt);
                            iPoint++;

                            m_Path.cubicTo(tmpPt1.x, tmpPt1.y, tmpPt2.x, tmpPt2.y, tmpPt3.x, tmpPt3.y);
                        }
                        break;
                    case 2:// move
                        // A move uses exactly one vertex; a close uses none.
                        if (iPoint >= pointCount)
                            break segments;
                        tmpPt1 = new PointF();
                        tmpPt1.x = (left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth);
                        tmpPt1.y = (top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight);
                        tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);
                        m_Path.moveTo(tmpPt1.x, tmpPt1.y);
                        iPoint++;
                        break;
                    case 3:// close
                        m_Path.close();
                        break;
                    case 4:
                        break;
                    case 5:// elliptical arc
                    {
                        // Only arc kinds 3 to 6 in bits 8 to 12 are drawn. Each one uses four
                        // vertices: two oval corners, a start point and an end point.
                        if (((mshapeProp.geoSegment.get(i) & 0x1f00) == 0x0300)
                                || ((mshapeProp.geoSegment.get(i) & 0x1f00) == 0x0400)
                                || ((mshapeProp.geoSegment.get(i) & 0x1f00) == 0x0500)
                                || ((mshapeProp.geoSegment.get(i) & 0x1f00) == 0x0600)) {
                            if (iPoint + 4 > pointCount)
                                break segments;
                            PointF pointOval[] = new PointF[4];
                            RectF oval;
                            for (int j = 0; j < 4; j++) {
                                pointOval[j] = new PointF();
                                pointOval[j].x = left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth;
                                pointOval[j].y = top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight;
                                pointOval[j] = adjustShapeFlip(pointOval[j], centerPt);
                                iPoint++;
                            }
                            oval = new RectF(pointOval[0].x, pointOval[0].y, pointOval[1].x, pointOval[1].y);
                            // Both angles are measured around the shape centre, not around the
                            // centre of the oval.
                            float szStartAngle = calRotate(pointOval[2], centerPt);
                            float szSweepStart = calRotate(pointOval[3], centerPt);
                            float szSweepAngle = adjustRotate(szStartAngle - szSweepStart);
                            m_Path.arcTo(oval, szStartAngle, szSweepAngle);
                        } else {
                            // Other arc kinds are not drawn. The vertex index still moves past
                            // them by the low 8 bits, so later segments stay aligned.
                            iPoint += mshapeProp.geoSegment.get(i) & 255;
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the four-point star as opcode and point lists, then turns them into a path with
     * CreateMyPathByOpt.
     */
    private void CreateSeal4Path() {
        float[] adj = new float[4];

        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;

        PointF centerPt = new PointF();
        centerPt.x = left + (right - left) / 2;
        centerPt.y = top + (bottom - top) / 2;

        if (Constant.TypeEx != 30)
            adjustRotateTextBox(left, top, right, bottom, centerPt);

        float wid = right - left;
        float hig = bottom - top;

        m_Opt.clear();
        m_Point.clear();

        // Any nonzero flag makes this use geoAdjust[0]; otherwise it uses 8100.
        adj[0] = shapeSum(10800, 0, mshapeProp.geoAdjustFlag > 0 ? mshapeProp.geoAdjust[0] : 8100);
        adj[1] = shapeProd(adj[0], 23170, 32768);
        adj[2] = shapeSum(adj[1], 10800, 0);
        adj[3] = shapeSum(10800, 0, adj[1]);

        // Start_Point
        m_Opt.add(0);
        PointF ptTmp = new PointF();
        ptTmp.x = (left + 21600 * wid / 21600);
        ptTmp.y = (top + 10800 * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        // m_Opt and m_Point must stay in step. Each 0 or 1 opcode has exactly one matching point
        // in m_Point, in the same order.
        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + adj[3] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + 10800 * wid / 21600);
        ptTmp.y = (top + 0 * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + adj[3] * wid / 21600);
        ptTmp.y = (top + adj[3] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + 0 * wid / 21600);
        ptTmp.y = (top + 10800 * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + adj[3] * wid / 21600);
        ptTmp.y = (top + adj[2] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + 10800 * wid / 21600);
        ptTmp.y = (top + 21600 * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + adj[2] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        // Opcode 3 has no point, so this adds nine opcodes for eight points.
        m_Opt.add(3);

        CreateMyPathByOpt();

        if (mTextBox != null) {
            PointF tmpPt1 = new PointF();
            PointF tmpPt2 = new PointF();
            // The text box uses the inner square between the adj[3] and adj[2] corners.
            tmpPt1.x = left + adj[3] * wid / 21600;
            tmpPt1.y = top + adj[3] * hig / 21600;
            tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);

            tmpPt2.x = left + adj[2] * wid / 21600;
            tmpPt2.y = top + adj[2] * hig / 21600;
            tmpPt2 = adjustShapeFlip(tmpPt2, centerPt);

            setShapeTbRect(tmpPt1.x, tmpPt1.y, tmpPt2.x, tmpPt2.y);
        }
    }

}
