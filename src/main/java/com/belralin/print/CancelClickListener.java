/*
 * Leaves the watermark sketch without applying it and closes the panel's dialog. Unlike the apply
 * button, it saves no defaults.
 */
package com.belralin.print;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;

    CancelClickListener( WatermarkSketchPanel watermarksketchpanel )
    {
        super();
        owner = watermarksketchpanel;
    }

    public void onClick(View view)
    {
        owner.exitSketch(false);
        owner.dialog.dismiss();
    }
}
