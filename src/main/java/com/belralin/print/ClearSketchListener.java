/*
 * Clears the watermark drawing to a transparent background and marks the panel as holding no
 * watermark content. If the sketch has not been created yet, it opens the sketch first.
 */
package com.belralin.print;

import android.view.View;

import com.eg.android.sketch.BACKGROUNDTYPE;
import com.belralin.DebugLog;

class ClearSketchListener implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;

    ClearSketchListener( WatermarkSketchPanel watermarksketchpanel )
    {
        super();
        owner = watermarksketchpanel;
    }

    public void onClick(View view)
    {
        // The sketch must exist before it can be cleared. openSketch gets true only when the
        // config already holds a watermark file name.
        if(!owner.sketchCreated)
            if(owner.common.isEmpty(owner.common.wmFullName))
                owner.openSketch(false);
            else
                owner.openSketch(true);
        owner.sketchView.onDrawingViewExit();
        owner.sketchView.clear_transparent_sketch(true);
        owner.sketchView.SketchSetBackground(BACKGROUNDTYPE.TRANSPARENT, null, 0.0F, 0.0F);
        DebugLog.e("PrinterSettingTab3", (new StringBuilder("before mBtnClearListener showingWmHasContent = ")).append(owner.showingWmHasContent).toString());
        // The flag is reset after the canvas is cleared, so the panel's state matches the now
        // empty drawing.
        owner.showingWmHasContent = false;
        DebugLog.e("PrinterSettingTab3", (new StringBuilder("after mBtnClearListener showingWmHasContent = ")).append(owner.showingWmHasContent).toString());
    }
}
