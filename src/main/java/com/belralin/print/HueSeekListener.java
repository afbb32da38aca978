/*
 * Shows the hue slider's position as a percentage label in the effect panel and logs progress at
 * the start and end of a drag. It changes no setting itself.
 */
package com.belralin.print;

import android.widget.SeekBar;

import com.belralin.DebugLog;

class HueSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final EffectPanel owner;

    HueSeekListener( EffectPanel effectpanel )
    {
        super();
        owner = effectpanel;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Progress 30 shows as "30%", updated on every change.
        owner.hueText.setText((new StringBuilder(String.valueOf(String.valueOf(i)))).append("%").toString());
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
        DebugLog.e("Hue: onStartTrackingTouch()", String.valueOf(seekbar.getProgress()));
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
        DebugLog.e("Hue: onStopTrackingTouch()", String.valueOf(seekbar.getProgress()));
    }
}
