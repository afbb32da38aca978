/*
 * Shows the brightness slider's position as a percentage label in the effect panel and logs the
 * progress when a drag starts and stops. It changes no setting itself.
 */
package com.belralin.print;

import android.widget.SeekBar;

import com.belralin.DebugLog;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final EffectPanel owner;

    BrightnessSeekListener( EffectPanel effectpanel )
    {
        super();
        owner = effectpanel;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Progress 45 shows as "45%". The fromUser flag is ignored, so every change updates the
        // label.
        owner.brightText.setText((new StringBuilder(String.valueOf(String.valueOf(i)))).append("%").toString());
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
        DebugLog.e("Brightness: onStartTrackingTouch()", String.valueOf(seekbar.getProgress()));
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
        DebugLog.e("Brightness: onStopTrackingTouch()", String.valueOf(seekbar.getProgress()));
    }
}
