/*
 * Toggles eraser mode on the watermark sketch, opening the sketch first if needed. Turning the
 * eraser on sets the paint type to erase, applies the current eraser size level again and
 * deselects the pen and text tools. Turning it off only sets the paint type to no erase.
 */
package com.belralin.print;

import android.view.View;

import com.eg.android.sketch.PENTYPE;
import com.belralin.docviewer.MResource;

class EraserToggleListener implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;

    EraserToggleListener( WatermarkSketchPanel watermarksketchpanel )
    {
        super();
        owner = watermarksketchpanel;
    }

    public void onClick(View view)
    {
        boolean flag = true;
        // As with the other tool buttons, openSketch gets true only when the config already has a
        // watermark file name.
        if(!owner.sketchCreated)
            if(owner.common.isEmpty(owner.common.wmFullName))
                owner.openSketch(false);
            else
                owner.openSketch(flag);
        WatermarkSketchPanel watermarksketchpanel = owner;
        boolean flag1;
        // Inverts the flag, so a second click on an active eraser turns it off.
        if(!owner.eraserSelected)
            flag1 = flag;
        else
            flag1 = false;
        watermarksketchpanel.eraserSelected = flag1;
        if(owner.eraserSelected)
        {
            owner.eraserButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "b_print"));
            owner.sketchView.setPaintType(PENTYPE.ERASE);
            // Reading the current level and setting it again pushes the stored eraser size into
            // the erase paint that has just been chosen.
            int i = owner.sketchView.getCurrEraserSizeLevel();
            owner.sketchView.setEraserSize(i);
            owner.penSelected = false;
            owner.penButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "c_print"));
            owner.textSelected = false;
            owner.textButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "c_print"));
        } else
        {
            owner.eraserButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "c_print"));
            owner.sketchView.setPaintType(PENTYPE.NO_ERASE);
        }
    }
}
