/*
 * Mirrors the quality bar into its label and never shows 0.
 */
package com.belralin;

import android.widget.SeekBar;

class QualitySeekListener implements SeekBar.OnSeekBarChangeListener {

	final ConvertDialog dialog;

	QualitySeekListener(ConvertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Progress 0 is shown as 1, so the quality later parsed from the label is at least 1;
		// progress 85 shows as 85.
		if (dialog.qualitySeekBar.getProgress() == 0) {
			dialog.qualityView.setText("" + 1);
		} else {
			dialog.qualityView.setText("" + dialog.qualitySeekBar.getProgress());
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
