/*
 * On confirm, deletes the current slide via the surface view and then lays that view out again in
 * the root layout.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

class DeleteSlideListener implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	DeleteSlideListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(DialogInterface dialog, int which) {
				this.activity.surfaceView.deleteSlide();
				// -1 is MATCH_PARENT for width and height, so the surface view fills the root
				// layout again.
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(-1, -1);
				this.activity.rootLayout.updateViewLayout(this.activity.surfaceView, rl);
		}
	};
