/*
 * Sets the watermark pen color when the user releases the color slider. Progress during the drag
 * is ignored.
 */
package com.belralin.print;

import android.widget.SeekBar;

import com.eg.anprint.assistant.benqColorTable;
import com.belralin.DebugLog;

class PenColorSeekListener implements
    android.widget.SeekBar.OnSeekBarChangeListener
{

    PenColorSeekListener( WatermarkSketchPanel watermarksketchpanel )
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
        // The slider position is an index into benqColorTable, and OR-ing with 0xff000000 sets the
        // alpha byte, so the pen is always fully opaque.
        int i = benqColorTable.getColorValue(seekbar.getProgress()) | 0xff000000;
        StringBuilder stringbuilder = (new StringBuilder("[mPenColorSeekBarChangeListener] set pen color to: 0x")).append(java.lang.Integer.toHexString(i));
        DebugLog.log("PrinterSettingTab3", stringbuilder.toString());
        // The color is applied to the panel's current pen type, then stored in the config with the
        // other watermark settings.
        owner.sketchView.setPenColor(owner.penType, i);
        owner.common.wmPenColor = i;
        owner.sketchView.invalidate();
    }

    final WatermarkSketchPanel owner;
}
