/*
 * Holds one ink annotation: a list of polylines plus page number, line width, RGB color kept as
 * 0–1 floats, opacity, a page rectangle and a fill mode. A new instance starts white with a zero
 * rectangle, zero width and zero opacity.
 */
package com.belralin.docviewer;

import java.util.Vector;

public class pfAnnotInkTD {
	Vector lines;
	int pgno;
	float lWid;
	pfColorRGBTD lcolor;
	float ca;
	RectTD rect;// 横,纵;
	
	public pfAnnotInkTD() {
		lcolor = new pfColorRGBTD(255, 255, 255);
		lines = new Vector();
		rect = new RectTD(0.0f, 0.0f, 0.0f, 0.0f);
	}

	float getBottom() {
		return rect.bottom;
	}

	float getLeft() {
		return rect.left;
	}

	float getRight() {
		return rect.right;
	}

	float getTop() {
		return rect.top;
	}

	float getWid() {
		return lWid;
	}

	float getR() {
		return lcolor.R;
	}

	float getB() {
		return lcolor.B;
	}

	float getG() {
		return lcolor.G;
	}

	/**
	 * Each 0–1 channel is scaled back to 0–255 with rounding and packed as 0xRRGGBB, so a red
	 * stored as 128/255 returns 128 in bits 16–23.
	 */
	public int getColor() {
		int color = (Math.round(lcolor.R * 255) << 16)
				| (Math.round(lcolor.G * 255) << 8)
				| Math.round(lcolor.B * 255);
		return color;
	}

	public Vector getLineTD() {
		return lines;
	}

	int getPageNo() {
		return pgno;
	}

	int getLineNum() {
		return lines.size();
	}

	public pfLineTD getLine(int linenum) {
		return (pfLineTD) lines.get(linenum);
	}

	
	public void addLine(pfLineTD alineTD) {
		lines.add(alineTD);
	}

	/**
	 * Arguments come in the order left, right, bottom, top, not left, top, right, bottom.
	 */
	public void setRect(float in_left, float in_right, float in_bottom,
			float in_up) {
		rect.set(in_left, in_right, in_bottom, in_up);
	}

	public void setPageNo(int in_pageno) {
		pgno = in_pageno;
	}

	public void setColor(int R, int G, int B) {
		lcolor.setColor(R, G, B);
	}

	public void setWid(float Wid) {
		lWid = Wid;
	}
	
	public void setCa(float ca) {
		this.ca = ca;
	}
	
	public float getCa() {
		return ca;
	}
	
	/**
	 * Stays 0 until setfillmode is called.
	 */
	int fillMode;
	public void setfillmode(int fillmode)
	{
		this.fillMode = fillmode;
	}
	public int getfillmode()
	{
		return this.fillMode;
	}
}
