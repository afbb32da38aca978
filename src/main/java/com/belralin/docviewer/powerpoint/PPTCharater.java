/*
 * Describes one character-formatting run of a slide: its starting position, style bit flags,
 * color, font size, font index, an optional link type and line-spacing data. The constructor
 * forces the color opaque and falls back to size 18 for any size below 1. addNumber and
 * reduceNumber shift the run's position. clone gives an independent copy because every field is a
 * primitive.
 */
package com.belralin.docviewer.powerpoint;

public class PPTCharater implements Cloneable {
	static final int C_OWF_I = 0x1; // italic
	static final int C_OWF_B = 0x2; // bold
	static final int C_OWF_OUTL = 0x4; // outline
	static final int C_OWF_SHAD = 0x8; // shadow
	static final int C_OWF_UP = 0xa; // up
	static final int C_OWF_DOWN = 0xc; // down
	public static final int NONE = 0;
	/**
	 * 链接类型：Email
	 */
	public static final int LINK_TYPE_EMAIL = 6;
	/**
	 * 链接类型：url
	 */
	public static final int LINK_TYPE_URL = 5;
	private int linkType = NONE;
	int flag;
	private int color;
	private short fontSize;
	public boolean linespaceflag = false;
	public int linespacecount = 0;
	private int fontIndex;
	/**
	 * Position of the run within the text; addNumber and reduceNumber change it and return the
	 * updated value.
	 */
	private int mnum = 0; // position

	PPTCharater(int chars, int flag, int color2rgb, int fontsizes,
			int fontindex) {
		mnum = chars;
		this.flag = flag;
		// ORing in 0xff000000 sets full alpha, so an RGB value of 0x336699 becomes 0xff336699.
		color = 0xff000000 | color2rgb;
		// Stored as a short; the fallback below tests the original int.
		fontSize = (short) fontsizes;
		fontIndex = fontindex;
		if (fontsizes < 1)
			fontSize = 18;
	}

	public int addNumber(int num) {
		mnum += num;
		return mnum;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		PPTCharater ms = (PPTCharater) super.clone();
		return ms;
	}

	public int getColor() {
		return color;
	}

	public int getFlag() {
		return flag;
	}

	public int getFontSize() {
		return fontSize;
	}
	
	public int getLineSpaceCount() {
		return linespacecount;
	}
	
	public int getLinkType() {
		return linkType;
	}
	public int getNumber() {
		return mnum;
	}
	
	public int getflag() {
		return flag;
	}
	
	public int getfontIndex() {
		return fontIndex;
	}

	public boolean isLinespaceflag() {
		return linespaceflag;
	}

	public int reduceNumber(int num) {
		mnum -= num;
		return mnum;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setFontSize(short fontSize) {
		this.fontSize = fontSize;
	}

	public void setLineSpaceCount(int linecount) {
		linespacecount = linecount;
	}

	public void setLinespaceflag(boolean linespaceflag) {
		this.linespaceflag = linespaceflag;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}
}
