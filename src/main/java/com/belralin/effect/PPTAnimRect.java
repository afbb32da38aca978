/*
 * Holds the mutable state of one animated slide rectangle: position, size, scale, translation and
 * rotation on three axes, alpha for the current and previous page, and the transition type and
 * draw mode. The geometry constructor also builds a matching Rect and a black fill Paint, while
 * the copy constructor takes only position, size and scale. reset clears translations and
 * rotations and restores lastPageAlpha, leaving alpha, geometry and scale as they are.
 */
package com.belralin.effect;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

public class PPTAnimRect {

	/**
	 * These mode values are static but not final, so they are not constant expressions and cannot
	 * serve as switch case labels; the default slideMode of 0 equals SLIDE_MODE_DRAW_NORMAL.
	 */
	public static int SLIDE_MODE_DRAW_NORMAL = 0;
	public static int SLIDE_MODE_DRAW_NORMAL_LASTPAGE = 1;
	public static int SLIDE_MODE_DRAW_3D_EFFECT = 2;
	public static int SLIDE_MODE_DRAW_FILP_OVER = 3;

	public int x;
	public int y;
	public int width;
	public int height;

	public float xscale = 1.0f;
	public float yscale = 1.0f;

	public int transX; // x动画运动参数
	public int transY; // y动画运动参数
	public int transZ; // z动画运动参数
	public float cdegreex; // x动画旋转参数
	public float cdegreey; // y动画旋转参数
	public float cdegreez; // z动画旋转参数

	/**
	 * Both start at 255, which is fully opaque on Android's 0–255 alpha scale.
	 */
	public int alpha = 255;// 当前页的alpha值
	public int lastPageAlpha = 255;// 上一页的alpha值

	// ppt transition type
	public int slideAnimType = -1;
	public int slideMode = 0;

	// android.graphics dependence
	public Rect rect;
	public Paint paint;

	public PPTAnimRect() {

	}

	public PPTAnimRect(int x, int y, int width, int height, float scale) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.xscale = scale;
		this.yscale = scale;
		// Rect takes left, top, right and bottom: x 10, y 20, width 100 and height 50 give
		// Rect(10, 20, 110, 70). Later setX or setWidth calls do not update it.
		rect = new Rect(x, y, x + width, y + height);
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Style.FILL);
	}

	/**
	 * The copy leaves rect and paint null, translations and rotations at zero, both alphas at 255
	 * and slideAnimType at -1.
	 */
	public PPTAnimRect(PPTAnimRect r) {
		this.x = r.x;
		this.y = r.y;
		this.width = r.width;
		this.height = r.height;
		this.xscale = r.xscale;
		this.yscale = r.yscale;
	}

	public int getAlpha() {
		return alpha;
	}

	public float getCdegreex() {
		return cdegreex;
	}

	public float getCdegreey() {
		return cdegreey;
	}

	public float getCdegreez() {
		return cdegreez;
	}

	public int getHeight() {
		return height;
	}

	public int getLastPageAlpha() {
		return lastPageAlpha;
	}

	public int getTransX() {
		return transX;
	}

	public int getTransY() {
		return transY;
	}

	public int getTransZ() {
		return transZ;
	}

	public int getWidth() {
		return width;
	}

	public int getX() {
		return x;
	}

	public float getXscale() {
		return xscale;
	}

	public int getY() {
		return y;
	}

	public float getYscale() {
		return yscale;
	}

	public void reset() {
		cdegreex = cdegreey = cdegreez = 0;
		transX = transY = transZ = 0;
		this.lastPageAlpha = 255;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setCdegreex(float cdegreex) {
		this.cdegreex = cdegreex;
	}

	public void setCdegreey(float cdegreey) {
		this.cdegreey = cdegreey;
	}

	public void setCdegreez(float cdegreez) {
		this.cdegreez = cdegreez;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setLastPageAlpha(int lastPageAlpha) {
		this.lastPageAlpha = lastPageAlpha;
	}

	public void setTransX(int transX) {
		this.transX = transX;
	}

	public void setTransY(int transY) {
		this.transY = transY;
	}

	public void setTransZ(int transZ) {
		this.transZ = transZ;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setXscale(float xscale) {
		this.xscale = xscale;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setYscale(float yscale) {
		this.yscale = yscale;
	}

	@Override
	public String toString() {
		String text = "{ x = " + x + "  y = " + y + "  width = " + width
				+ "  height = " + height + "  xscale = " + xscale
				+ "  yscale = " + yscale + " }";
		return new String(text);
	}
}
