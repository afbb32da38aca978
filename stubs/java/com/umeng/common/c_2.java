package com.umeng.common;

import android.content.Context;

/** Stand-in for the com.umeng library's naming of its preference files. */
public class c_2 {

	public static String a(Context context) {
		return "mobclick_agent_cached_" + context.getPackageName();
	}
}
