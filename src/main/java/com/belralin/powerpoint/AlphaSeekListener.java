/*
 * Forwards each seek bar position unchanged to the finger paint view as its paint alpha, while the
 * start and stop tracking callbacks do nothing.
 */
package com.belralin.powerpoint;

import android.widget.SeekBar;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

	final PPTActivity activity;
	AlphaSeekListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			this.activity.fingerPaintView.setPaintAlpha(progress);
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};
