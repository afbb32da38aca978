package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the push agent of the com.umeng push library (obfuscated name): push is off in
 * this host; enabling and the start notice are only noted.
 */
public class f {

	private static f instance;
	boolean enabled;
	int starts;

	public static synchronized f a(Context context) {
		if (instance == null) {
			instance = new f();
		}
		return instance;
	}

	/** Enables push. */
	public void a() {
		enabled = true;
	}

	/** The program (or a screen of it) has started. */
	public void g() {
		starts++;
	}
}
