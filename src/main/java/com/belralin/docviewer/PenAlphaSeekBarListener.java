/*
 * Passes the seek bar progress straight to the pen alpha. It goes to mfingerPaint_hyf when
 * Constant.isSdkVersionTwo is set, and to mfingerPaint otherwise. Only progress changes act; the
 * touch start and stop callbacks do nothing.
 */
package com.belralin.docviewer;

import android.widget.SeekBar;

class PenAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final HYFDocviewer docViewer;

    PenAlphaSeekBarListener(HYFDocviewer viewer2) {
        docViewer = viewer2;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (Constant.isSdkVersionTwo) {
            docViewer.mscreenView.mfingerPaint_hyf.setPaintAlpha(progress);
        } else {
            docViewer.mscreenView.mfingerPaint.setPaintAlpha(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
