/*
 * Sets the watermark text color when the user releases the color slider. Progress during the drag
 * is ignored.
 */
package com.belralin.print;

import android.widget.SeekBar;

import com.eg.anprint.assistant.benqColorTable;
import com.belralin.DebugLog;

class TextColorSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final WatermarkSketchPanel owner;

    TextColorSeekListener( WatermarkSketchPanel watermarksketchpanel )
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
        // -16777216 equals 0xff000000, so OR-ing it in makes the table color fully opaque.
        int i = -16777216 | benqColorTable.getColorValue(seekbar.getProgress());
        DebugLog.log("PrinterSettingTab3", (new StringBuilder("[mPenColorSeekBarChangeListener] set pen color to: 0x")).append(Integer.toHexString(i)).toString());
        owner.sketchView.setTextColor(i);
        // Besides going to the sketch view, the color is stored in the config so it is kept with
        // the other watermark text settings.
        owner.common.wmTextColor = i;
        owner.sketchView.invalidate();
    }
}
