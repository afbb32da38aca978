/*
 * Maps between a position on a fixed color ramp and a 24-bit RGB value. The ramp has seven anchor
 * colors held in three parallel channel arrays, joined by six straight segments whose lengths sum
 * to 371. getColorValue interpolates a position into a color, and getPosValue reverses it. The
 * public methods compute the total length lazily. The two converters share a static busy flag that
 * makes a call return -1 while another conversion is in progress.
 */
package com.eg.anprint.assistant;

import android.util.Log;

public class benqColorTable {

	private static final int ByteMask = 0xFF;
	private static final int RedMask = ByteMask << 16;
	private static final int GreenMask = ByteMask << 8;
	private static final int BlueMask = ByteMask;

	private final static String LOG = "benqColorTable";

	static boolean mColorGetting = false;

	private static int[] redValue = { 0xFF, 0xFC, 0x70, 0, 0x3E, 0, 0xFF };

	private static int[] greenValue = { 0, 0xBF, 0xF6, 0x9E, 0x18, 0, 0xFF };

	private static int[] blueValue = { 0, 0, 0x13, 0xC6, 0xD1, 0, 0xFF };

	/**
	 * Segment i runs from anchor i to anchor i+1, so each channel array holds one more entry than
	 * this one.
	 */
	private static int[] segmentLen = { 110, 53, 57, 50, 1, 100 }; // 371

	private static int mMaxValue = 0xFFFFFFFF;

	private static boolean mInit = false;

	public static void initializeColorTable() {
		int maxValue = 0;
		int i = 0;

		for (int x : segmentLen) {
			maxValue += x;
			i++;
		}
		mMaxValue = maxValue;
		Log.d(LOG, "MaxColorValue is " + mMaxValue);
		mInit = true;
		mColorGetting = false;
	}

	/**
	 * Example: 0 gives 0xFF0000, and 110 lands at offset 0 of segment 1, giving anchor 1,
	 * 0xFCBF00. A position at or above the total length returns -1.
	 */
	public static int getColorValue(int rawData) {
		if (!mInit) {
			initializeColorTable();
		}

		if (!mColorGetting) {
			mColorGetting = true;

			if (rawData < mMaxValue) {
				// The loop subtracts whole segments while the position passes them; e.g. 165 minus
				// 110 and then 53 leaves offset 2 in segment 2.
				int i = 0;
				int colorValue = 0;

				// find the segment and the offset inside it
				for (; (i < segmentLen.length)
						&& (rawData + 1 > segmentLen[i]); i++)
					rawData -= segmentLen[i];

				float n1, n2, n3;
				// Each channel moves linearly from anchor i toward anchor i+1 in proportion to the
				// offset, truncated and masked to 8 bits.
				n1 = ((float) (redValue[i + 1] & ByteMask) - (redValue[i] & ByteMask));
				n2 = n1 / segmentLen[i];
				n3 = n2 * rawData;
				int RedData = ((int) (n3 + (redValue[i] & ByteMask))) & ByteMask;

				n1 = ((float) (greenValue[i + 1] & ByteMask) - (greenValue[i] & ByteMask));
				n2 = n1 / segmentLen[i];
				n3 = n2 * rawData;
				int GreenData = ((int) (n3 + (greenValue[i] & ByteMask))) & ByteMask;

				n1 = ((float) (blueValue[i + 1] & ByteMask) - (blueValue[i] & ByteMask));
				n2 = n1 / segmentLen[i];
				n3 = n2 * rawData;
				int BlueData = ((int) (n3 + (blueValue[i] & ByteMask))) & ByteMask;

				colorValue |= (RedData << 16) & RedMask;
				colorValue |= (GreenData << 8) & GreenMask;
				colorValue |= BlueData & BlueMask;

				Log.d(LOG, "The color value is: "
						+ "0x" + Integer.toHexString(colorValue));
				mColorGetting = false;

				return colorValue;
			} else {
				Log.d(LOG, "out of range. [" + rawData + "/" + mMaxValue + "]");
				mColorGetting = false;
			}
		}

		return -1;
	}

	/**
	 * Reverse of getColorValue; the alpha byte is ignored. Example: 0xFCBF00 fits segment 0, where
	 * red and green both reach their end values, giving 110.
	 */
	public static int getPosValue(int pixelColor) {
		if (!mInit) {
			initializeColorTable();
		}

		if (!mColorGetting) {
			mColorGetting = true;

			int position = 0;
			int color = 0x00FFFFFF & pixelColor;
			int red = (0x00FF0000 & color) >> 16;
			int green = (0x0000FF00 & color) >> 8;
			int blue = 0x000000FF & color;
			int i;

			// Skips segments, adding their lengths, until one whose range in either direction
			// contains all three channels; if none fits, the result is the full 371.
			for (i = 0; (i < 6)
					&& (((red < redValue[i + 1]) || (red > redValue[i]))
							&& ((red > redValue[i + 1]) || (red < redValue[i])) || ((green < greenValue[i + 1]) || (green > greenValue[i]))
							&& ((green > greenValue[i + 1]) || (green < greenValue[i])) || ((blue < blueValue[i + 1]) || (blue > blueValue[i]))
							&& ((blue > blueValue[i + 1]) || (blue < blueValue[i]))); i++) {
				position += segmentLen[i];
			}

			if (i < 6) {
				long r, g, b;
				// 0xFFFF marks a channel that cannot fix the offset because it is constant over
				// the segment or equals the start value; the minimum below passes over it.
				if (redValue[i] != redValue[i + 1]) {
					if (red == redValue[i + 1]) {
						r = segmentLen[i];
					} else if (red == redValue[i]) {
						r = 0xFFFF;
					} else {
						r = (long) (((float) (red - redValue[i]) / (redValue[i + 1] - redValue[i])) * segmentLen[i]);
					}
				} else
					r = 0xFFFF;

				if (greenValue[i] != greenValue[i + 1]) {
					if (green == greenValue[i + 1]) {
						g = segmentLen[i];
					} else if (green == greenValue[i]) {
						g = 0xFFFF;
					} else {
						g = (long) (((float) (green - greenValue[i]) / (greenValue[i + 1] - greenValue[i])) * segmentLen[i]);
					}
				} else
					g = 0xFFFF;

				if (blueValue[i] != blueValue[i + 1]) {
					if (blue == blueValue[i + 1]) {
						b = segmentLen[i];
					} else if (blue == blueValue[i]) {
						b = 0xFFFF;
					} else {
						float temp = (float) (blue - blueValue[i]) / (blueValue[i + 1] - blueValue[i]);
						b = (long) ((temp) * segmentLen[i]);
					}
				} else
					b = 0xFFFF;

				// With all three channels marked the result is 0, e.g. for pure 0xFF0000.
				if (r == 0xFFFF && g == 0xFFFF && b == 0xFFFF) {
					position = 0;
				} else {
					long val = position + Math.min(r, Math.min(g, b));
					position = (int) val;
				}
			}
			mColorGetting = false;

			return position;
		}

		return -1;
	}

	/**
	 * Returns 371 with the current segment lengths.
	 */
	public static int getMaxColorValue() {
		if (!mInit) {
			initializeColorTable();
		}

		return mMaxValue;
	}
}
