/*
 * Hides the top bar if it is showing and stops reading on the surface view, without restarting it.
 */
package com.belralin.powerpoint;

import android.view.View;

class StopReadListener implements View.OnClickListener {

	final PPTActivity activity;
	StopReadListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(View v) {
			if (this.activity.topBar.isShown()) {
				this.activity.topBar.hide();
			}

			this.activity.surfaceView.stopRead();
		}
	};
