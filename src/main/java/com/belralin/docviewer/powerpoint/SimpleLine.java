/*
 * Stores a line segment as two float endpoints and offers a copy constructor, accessors and a
 * static rotate that turns a segment in place about its midpoint while keeping its length.
 */
package com.belralin.docviewer.powerpoint;

public class SimpleLine {
    public float mX1;
    public float mX2;
    public float mY1;
    public float mY2;

    public SimpleLine() {
        this.mX1 = 0.0f;
        this.mX2 = 0.0f;
        this.mY1 = 0.0f;
        this.mY2 = 0.0f;
    }

    /**
     * Arguments come in point order x1, y1, x2, y2, not in the order the fields are declared.
     */
    public SimpleLine(final float mx1, final float my1, final float mx2, final float my2) {
        mX1 = mx1;
        mX2 = mx2;
        mY1 = my1;
        mY2 = my2;
    }

    public SimpleLine(final SimpleLine simpleLine) {
        mX1 = simpleLine.mX1;
        mX2 = simpleLine.mX2;
        mY1 = simpleLine.mY1;
        mY2 = simpleLine.mY2;
    }

    // Rotates the line about its midpoint by the given angle in degrees.
    public static boolean rotate(final SimpleLine simpleLine, final float degrees) {
        // A null line is left unchanged and reported with false; any other line is rotated and
        // true is returned.
        if (simpleLine == null) {
            return false;
        }
        final float centerX = (simpleLine.mX1 + simpleLine.mX2) / 2.0f;
        final float centerY = (simpleLine.mY1 + simpleLine.mY2) / 2.0f;
        // The half-length and angle of the second endpoint, measured from the midpoint, give its
        // polar form so the angle can simply be added to.
        final float halfLength = (float)Math.sqrt((simpleLine.mX2 - centerX) * (simpleLine.mX2 - centerX) + (simpleLine.mY2 - centerY) * (simpleLine.mY2 - centerY));
        final float angle = (float) Math.atan2(simpleLine.mY2 - centerY, simpleLine.mX2 - centerX);
        // Converts degrees to radians; positive values turn from the +x axis toward the +y axis.
        final float radians = 3.1415927f * (degrees / 180.0f);
        simpleLine.mX2 = centerX + (float)Math.cos(angle + radians) * halfLength;
        simpleLine.mY2 = centerY + halfLength * (float) Math.sin(angle + radians);
        // The first endpoint is mirrored from the new second one through the midpoint, which
        // therefore stays fixed. Example: (0,0)-(2,0) rotated by 90 has center (1,0), halfLength
        // 1, angle 0, so the second end moves to about (1,1) and the first to about (1,-1).
        simpleLine.mX1 = centerX * 2.0f - simpleLine.mX2;
        simpleLine.mY1 = centerY * 2.0f - simpleLine.mY2;
        return true;
    }

    public float getX1() {
        return this.mX1;
    }

    public float getX2() {
        return this.mX2;
    }

    public float getY1() {
        return this.mY1;
    }

    public float getY2() {
        return this.mY2;
    }

    public void setX1(final float mx1) {
        this.mX1 = mx1;
    }

    public void setX2(final float mx2) {
        this.mX2 = mx2;
    }

    public void setY1(final float my1) {
        this.mY1 = my1;
    }

    public void setY2(final float my2) {
        this.mY2 = my2;
    }
}
