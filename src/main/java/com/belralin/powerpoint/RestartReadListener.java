/*
 * Hides the top bar if it is showing, then restarts reading by calling stopRead and then startRead
 * on the surface view.
 */
package com.belralin.powerpoint;

import android.view.View;

class RestartReadListener implements View.OnClickListener {

	final PPTActivity activity;
	RestartReadListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(View v) {
			if (this.activity.topBar.isShown()) {
				this.activity.topBar.hide();
			}
			this.activity.surfaceView.stopRead();
			this.activity.surfaceView.startRead();
		}
	};
