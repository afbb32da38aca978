/*
 * Mutable style settings defaulting to full alpha, red and green 0xff, border width 1, bottom
 * padding 1, corner radius 30, and integer play, animation and close flags.
 */
package com.alvelin.model;

public class AdStyle {
	public int alpha = 255;
	public int red = 0xff;
	public int green = 0xff;
	public int borderWidth = 1;
	public int paddingLeft = 0;
	public int paddingRight = 0;
	public int paddingTop = 0;
	public int paddingBottom = 1;
	public int cornerRadius = 30;

	public int autoPlay = 1;
	public int animationType = 1;
	public int showClose = 0;
}
