/*
 * Posts refreshRunnable to uiHandler on each run, moving the work off the timer thread.
 */
package com.belralin.powerpoint;

import java.util.TimerTask;

class PostTimerTask extends TimerTask {

	final PPTActivity activity;
	PostTimerTask(PPTActivity activity) {
		this.activity = activity;
	}

		public void run() {
			this.activity.uiHandler.post(this.activity.refreshRunnable);
		}
	};
