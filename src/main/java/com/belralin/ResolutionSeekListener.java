/*
 * Turns the resolution bar position into a label value of 72 plus 0.72 per step.
 */
package com.belralin;

import android.widget.SeekBar;

class ResolutionSeekListener implements SeekBar.OnSeekBarChangeListener{
	
	final ConvertDialog dialog;
	
	ResolutionSeekListener(ConvertDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		int progressInt;
		// The maths is done in float and then truncated by the int cast: progress 0 gives 72, 50
		// gives 72 + 36 = 108, 33 gives 95.76, shown as 95, and 100 gives 144.
		float progressFloat = (float) dialog.resolutionSeekBar.getProgress();
		progressFloat = progressFloat * (float) 0.72;
		progressFloat = 72 + progressFloat;

		progressInt = (int) progressFloat;
		dialog.resolutionView.setText(progressInt + "");
		
	}
	
	/* (non-Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	/* (non-Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
