package com.belralin.transfer;

import android.graphics.Bitmap;

/**
 * Bitmaps handed between the screens and the transfer threads, and the count of pictures shown
 * since ShowImage last opened.
 */
public class Constants {
	/** The picture to send: a screen capture or a screenshot, set by the screen that sends. */
	public static Bitmap send_bmp;
	/** The last picture received, drawn by ShowImage. */
	public static Bitmap receive_bmp;
	/** 0 until the first picture of a session arrives; ShowImage resets it when it closes. */
	public static int RECEIVER_BMP_COUNT = 0;
}
