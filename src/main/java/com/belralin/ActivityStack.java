/*
 * Keeps a process-wide stack of activities behind a lazily created singleton, so screens can be
 * pushed as they open and finished from the top down. The last activity pushed is on top, and
 * popping, peeking and both finish loops work from that end.
 */
package com.belralin;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
	private static ActivityStack instance;

	/**
	 * Static and created by the first pushActivity call, so a push must have happened before peek,
	 * pop or finishUntil read it.
	 */
	private static Stack activityStack;

	private ActivityStack() {

	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void removeActivity(Activity activity)
	{
		if(activity != null && activityStack.contains(activity))
			activityStack.remove(activity);
	}

	/**
	 * Finishes from the top until an activity whose exact class equals cls is on top, and that one
	 * stays; a subclass of cls does not match, and with no match the stack ends empty.
	 */
	public void finishUntil(Class cls) {
		while (true) {
			Activity activity = peekActivity();

			if (activity == null) {
				break;
			}

			if (activity.getClass().equals(cls)) {
				break;
			}

			popTopActivity().finish();
		}
	}
	
	/** Pop the top element of the stack */
	public Activity popTopActivity() {
		// Peeking first makes an empty stack return null instead of letting pop throw.
		Activity activity = peekActivity();

		if (activity != null) {
			activity = (Activity) activityStack.pop();
		} 
		return activity;
	}

	/** Add a new activity to the stack */
	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack();
		}
		activityStack.add(activity);
	}

	/** Get the top element of the stack, don't remove it. */
	public Activity peekActivity() {
		return activityStack.isEmpty() ? null : (Activity)activityStack.lastElement();
	}

	public void finishAll() {

		if (activityStack != null) {

			while (true) {
				Activity activity = peekActivity();
				if (activity == null) {
					break;
				}

				popTopActivity().finish();
			}

		}
	}
}
