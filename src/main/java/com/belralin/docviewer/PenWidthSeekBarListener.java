/*
 * Turns the seek bar progress into either a scaling factor or a pen stroke width, depending on the
 * screen view's scraw_mode.
 */
package com.belralin.docviewer;

import android.widget.SeekBar;

class PenWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final HYFDocviewer docViewer;

    PenWidthSeekBarListener(HYFDocviewer viewer2) {
        docViewer = viewer2;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (docViewer.mscreenView.scraw_mode == 2) {
            // In scraw_mode 2 the progress becomes Constant.multiple_flag as a float divided by 5,
            // so 12 gives 2.4.
            Constant.multiple_flag = ((float) progress) / 5.0f;
        } else if (Constant.isSdkVersionTwo) {
            // Stroke width uses integer division by 5, so 12 gives 2 and any progress from 0 to 4
            // gives 0.
            docViewer.mscreenView.mfingerPaint_hyf.setPaintStrokeWidth(progress / 5);
        } else {
            docViewer.mscreenView.mfingerPaint.setPaintStrokeWidth(progress / 5);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
