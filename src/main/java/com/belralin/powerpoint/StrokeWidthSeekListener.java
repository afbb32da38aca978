/*
 * Maps the seek bar value to a size: in scraw_mode 2 it sets Constant.multiple_flag, and in any
 * other mode the finger paint stroke width.
 */
package com.belralin.powerpoint;

import android.widget.SeekBar;

import com.belralin.docviewer.Constant;

class StrokeWidthSeekListener implements SeekBar.OnSeekBarChangeListener {

	final PPTActivity activity;
	StrokeWidthSeekListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Example: progress 40 gives multiple_flag 1.0 in mode 2. In other modes progress 15
			// gives width 7, because integer division drops the half.
			if (this.activity.surfaceView.scraw_mode==2) {
				Constant.multiple_flag = progress/40F;
			} else {
				this.activity.fingerPaintView.setPaintStrokeWidth(progress / 2);
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};
