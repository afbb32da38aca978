/*
 * Sets the watermark pen width level when the user releases the width slider.
 */
package com.belralin.print;

import android.widget.SeekBar;

import com.belralin.DebugLog;

class PenWidthSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final WatermarkSketchPanel owner;

    PenWidthSeekListener( WatermarkSketchPanel watermarksketchpanel )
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
        DebugLog.e("PenWidth: onStopTrackingTouch()", String.valueOf(seekbar.getProgress()));
        // Progress is grouped by tens and then raised by one, so 0–9 gives level 1 and 45 gives
        // level 5. Non-negative progress never gives a level below 1.
        int i = seekbar.getProgress() / 10;
        int j = i + 1;
        owner.sketchView.setPenWidth(owner.penType, j);
        // The level goes to the panel's current pen type and is stored in the config.
        owner.common.wmPenWidthLevel = j;
        owner.sketchView.invalidate();
    }
}
