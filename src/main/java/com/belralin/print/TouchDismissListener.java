/*
 * Resizes the watermark panel's dialog window on every touch of its view. It returns false, so the
 * touch is not consumed and the view still handles it.
 */
package com.belralin.print;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements android.view.View.OnTouchListener
{
    final WatermarkSketchPanel owner;

    TouchDismissListener( WatermarkSketchPanel watermarksketchpanel )
    {
        super();
        owner = watermarksketchpanel;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        owner.resizeDialogWindow();
        return false;
    }
}
