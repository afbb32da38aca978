package com.umeng.message;

import android.content.Context;

/** Stand-in for the com.umeng push library's PushAgent: hands on to its push agent f. */
public class PushAgent {

	private final f agent;

	private PushAgent(f agent) {
		this.agent = agent;
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(f.a(context));
	}

	public void g() {
		agent.g();
	}

	public void onAppStart() {
		agent.g();
	}
}
