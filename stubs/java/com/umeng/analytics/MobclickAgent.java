package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the com.umeng analytics library's public face: hands on to its engine
 * (com.umeng.a.a_2), which keeps the sessions locally.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
		com.umeng.a.a_2.b(context);
	}

	public static void onPause(Context context) {
		com.umeng.a.a_2.a(context);
	}
}
