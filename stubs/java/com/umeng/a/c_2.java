package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the analytics engine of the com.umeng analytics library (obfuscated, not served
 * by any registry). It sends nothing: each session's page is kept in the local event store (e).
 */
public class c_2 {

	private final e store = new e();
	private String page;
	private long start;

	/** The screen is paused: its session ends. */
	public void a(Context context) {
		new d(this, context, 1).run();
	}

	/** The screen is resumed: a session starts. */
	public void b(Context context) {
		new d(this, context, 0).run();
	}

	/** Ends the session: the page is stored with its time. */
	void f(Context context) {
		if (page != null) {
			store.a(new com.umeng.a.a.m(page, start, System.currentTimeMillis()));
			page = null;
		}
		store.a(context);
	}

	/** Starts a session: the stored events are read back. */
	void g(Context context) {
		store.b(context);
		page = context.getClass().getName();
		start = System.currentTimeMillis();
	}

	/** The events kept so far. */
	public e a() {
		return store;
	}
}
