/*
 * Applies the watermark sketch, saves the shared config defaults and then closes the panel's
 * dialog.
 */
package com.belralin.print;

import android.view.View;

class ApplyClickListener implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;

    ApplyClickListener( WatermarkSketchPanel watermarksketchpanel )
    {
        super();
        owner = watermarksketchpanel;
    }

    public void onClick(View view)
    {
        owner.exitSketch(true);
        owner.common.saveDefaults();
        owner.dialog.dismiss();
    }
}
