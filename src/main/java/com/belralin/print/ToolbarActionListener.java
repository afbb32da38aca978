/*
 * When the toolbar view is clicked, opens the watermark panel's text angle dialog through
 * showTextAngleDialog.
 */
package com.belralin.print;

import android.view.View;

class ToolbarActionListener implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;

    ToolbarActionListener( WatermarkSketchPanel watermarksketchpanel )
    {
        super();
        owner = watermarksketchpanel;
    }

    public void onClick(View view)
    {
        owner.showTextAngleDialog();
    }
}
