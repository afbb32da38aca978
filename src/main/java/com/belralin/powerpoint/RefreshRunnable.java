/*
 * Calls the activity's updateUndoButtons; PostTimerTask posts it to uiHandler on a timer.
 */
package com.belralin.powerpoint;

class RefreshRunnable implements Runnable {

	final PPTActivity activity;
	RefreshRunnable(PPTActivity activity) {
		this.activity = activity;
	}

		public void run() {
			this.activity.updateUndoButtons();
		}
	};
