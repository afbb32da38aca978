/*
 * Sets the watermark text size level from the slider once the drag ends.
 */
package com.belralin.print;

import android.widget.SeekBar;

import com.belralin.DebugLog;

class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final WatermarkSketchPanel owner;

    TextSizeSeekListener( WatermarkSketchPanel watermarksketchpanel )
    {
        super();
        owner = watermarksketchpanel;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
        DebugLog.e("TextSize: onStopTrackingTouch()", String.valueOf(seekbar.getProgress()));
        // Integer division by ten maps progress 0–9 to level 0 and 57 to level 5. Unlike pen
        // width, nothing is added, so level 0 is possible.
        int i = seekbar.getProgress() / 10;
        owner.sketchView.setTextSizeByLevel(i);
        owner.common.wmTextSizeLevel = i;
        owner.sketchView.invalidate();
    }
}
