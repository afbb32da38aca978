/*
 * When its view is clicked, resets the watermark panel's settings by calling
 * resetWatermarkSettings.
 */
package com.belralin.print;

import android.view.View;

class PanelShowListener implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;

    PanelShowListener( WatermarkSketchPanel watermarksketchpanel )
    {
        super();
        owner = watermarksketchpanel;
    }

    public void onClick(View view)
    {
        owner.resetWatermarkSettings();
    }
}
