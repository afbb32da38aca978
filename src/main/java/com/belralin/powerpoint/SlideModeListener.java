/*
 * Toggles slide mode. checkedOn picks auto play (type 0) or manual play with the slide bar (type
 * 1). It then flips misPptslide, toggles full screen, refreshes the slide view and dismisses the
 * dialog.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.powerpoint.PPTSurfaceView;

class SlideModeListener implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	SlideModeListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(DialogInterface dialog, int which) {
			if (this.activity.checkedOn) {
				this.activity.surfaceView.slideAuto=true;
				this.activity.surfaceView.currentSlideType = 0;
				// On both branches, the find bar is hidden if it is showing.
				if(this.activity.findBar.isShown())
					this.activity.findBar.hide();
			} else {
				this.activity.surfaceView.currentSlideType = 1;
				this.activity.showSlideBar(this.activity.landscape);
				this.activity.surfaceView.slideAuto=false;
				if(this.activity.findBar.isShown())
					this.activity.findBar.hide();
			}
			PPTSurfaceView surfaceView = this.activity.surfaceView;
			// surfaceView and activity.surfaceView are the same object. The value is read once
			// before both writes, so the field ends as the negation of its old value.
			boolean z = !this.activity.surfaceView.misPptslide;
			this.activity.surfaceView.misPptslide = z;
			surfaceView.misPptslide = z;
			this.activity.toggleFullScreen();
			this.activity.surfaceView.pptSlideView();
			dialog.dismiss();
		}
	};
