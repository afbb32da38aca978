package com.umeng.common;

import android.util.Log;

/** Stand-in for the com.umeng library's log. */
public class a_2 {

	public static void b(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void b(String tag, String msg, Exception e) {
		Log.w(tag, msg, e);
	}
}
