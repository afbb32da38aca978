package com.umeng.a.b;

import android.content.Context;

import com.umeng.a.c_2;

/**
 * Stand-in for the com.umeng analytics library's start-up reporter: it notes the program's start
 * as a custom event in the engine's local store; nothing is sent.
 */
public class b_2 {

	private c_2 engine;

	public void a(c_2 engine) {
		this.engine = engine;
	}

	public void a(Context context) {
		if (engine != null && context != null) {
			engine.a().a(new com.umeng.a.a.d("start:" + context.getPackageName()));
		}
	}
}
