/*
 * Maps seek bar progress to a drawing size. In draw mode 2 it sets the shared
 * Constant.multiple_flag; otherwise it sets the stroke width of whichever free-draw tool the SDK
 * flag selects.
 */
package com.belralin.excel;

import android.widget.SeekBar;

import com.belralin.docviewer.Constant;

class FontStrokeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ExcelEditActivity activity;

	FontStrokeSeekListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean isTouched) {
		// 根据拖动选择更新笔画粗细
		if (this.activity.sheetController.drawMode == 2) {
			// This uses float division, while the two branches below use integer division:
			// progress 12 gives 2.4 here but a width of 2 below.
			Constant.multiple_flag = (float) progress / 5;
		} else {
			if (Constant.isSdkVersionTwo) {
				this.activity.sheetController.freeDraw.setPaintStrokeWidth(progress / 5);
			} else {
				this.activity.sheetController.legacyFreeDraw.setPaintStrokeWidth(progress / 5);
			}
		}

	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
