package com.belralin.net;

import android.content.Context;

/**
 * 单位换算
 */
public class DensityUtil {

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 * @param context
	 * @param dpValue
	 * @return
	 * 		px
	 */
	public static float dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds half away from zero: 3 dp at density 1.5 gives 5, and -3 dp gives -5.
		return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
	}



}
