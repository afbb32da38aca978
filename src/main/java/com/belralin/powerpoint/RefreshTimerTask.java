package com.belralin.powerpoint;

import java.util.TimerTask;

import com.belralin.docviewer.powerpoint.PPTMode;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;

/**
 * The editor's refresh timer (every 900 ms while the activity is shown): the slide pages are
 * recorded pictures, so while editing, or once the current slide has changed, they are recorded
 * again on the UI thread to show the typed text, its formats, the cursor and the selection.
 */
class RefreshTimerTask extends TimerTask {

	final PPTActivity activity;
	RefreshTimerTask(PPTActivity activity) {
		this.activity = activity;
	}

		public void run() {
			this.activity.uiHandler.post(new Runnable() {
				public void run() {
					PPTSurfaceView view = activity.surfaceView;
					if (view != null && view.mdoc != null && PPTSurfaceView.pptLoadFinish
							&& !view.misPptslide && (PPTMode.mode == 1 || view.getCurSlideIsChanged())) {
						view.mdoc.createPage();
					}
				}
			});
		}
	};
