package com.belralin.docviewer;

/**
 * Small helpers of the viewer's screens.
 */
public class HYFUtil {
	private static long lastClickTime;

	/**
	 * True when called again within half a second of the last call, so a second tap of a double
	 * tap on a button is not handled twice.
	 */
	public static synchronized boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long delta = time - lastClickTime;
		if (delta >= 0 && delta < 500)
			return true;
		lastClickTime = time;
		return false;
	}
}
