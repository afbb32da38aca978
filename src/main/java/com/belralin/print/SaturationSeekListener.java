/*
 * Shows the saturation slider's position as a percentage label in the effect panel and logs
 * progress when a drag starts and stops. It changes no setting itself.
 */
package com.belralin.print;

import android.widget.SeekBar;

import com.belralin.DebugLog;

class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final EffectPanel owner;

    SaturationSeekListener( EffectPanel effectpanel )
    {
        super();
        owner = effectpanel;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Progress 70 shows as "70%". The fromUser flag is ignored, so every change updates the
        // label.
        owner.saturationText.setText((new StringBuilder(String.valueOf(String.valueOf(i)))).append("%").toString());
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
        DebugLog.e("Saturation: onStartTrackingTouch()", String.valueOf(seekbar.getProgress()));
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
        DebugLog.e("Saturation: onStopTrackingTouch()", String.valueOf(seekbar.getProgress()));
    }
}
