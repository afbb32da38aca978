/*
 * Passes each SeekBar progress value straight to setAlpha on the free-draw view that
 * Constant.isSdkVersionTwo selects. Because fromUser is ignored, both user drags and changes made
 * in code apply the value. The start and stop tracking callbacks do nothing, and the value is
 * passed unscaled, so the bar's maximum sets the highest alpha.
 */
package com.belralin.excel;

import android.widget.SeekBar;

import com.belralin.docviewer.Constant;

class TransparencySeekListener implements SeekBar.OnSeekBarChangeListener
{

    final ExcelEditActivity activity;

    TransparencySeekListener(ExcelEditActivity activitys)
    {
        activity = activitys;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (Constant.isSdkVersionTwo)
        {
            activity.sheetController.freeDraw.setAlpha(progress);
        }
        else
        {
            activity.sheetController.legacyFreeDraw.setAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
    
}
