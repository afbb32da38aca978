/*
 * When the color adjust button is clicked, opens the effect panel's background file dialog.
 */
package com.belralin.print;

import android.view.View;

class ColorAdjustClickListener implements android.view.View.OnClickListener
{
    final EffectPanel owner;

    ColorAdjustClickListener( EffectPanel effectpanel )
    {
        super();
        owner = effectpanel;
    }

    public void onClick(View view)
    {
        owner.showBgFileDialog();
    }
}
