/*
 * Toggles text mode on the watermark sketch. It opens the sketch on first use or redraws an
 * existing one, then flips the text flag. Turning text on sets the paint type to text, applies the
 * current text color and size again and deselects the pen and eraser tools. Turning it off only
 * sets the paint type to no text.
 */
package com.belralin.print;

import android.view.View;

import com.eg.android.sketch.PENTYPE;
import com.belralin.docviewer.MResource;

class TextToggleListener implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;

    TextToggleListener( WatermarkSketchPanel watermarksketchpanel )
    {
        super();
        owner = watermarksketchpanel;
    }

    public void onClick(View view)
    {
        boolean flag = true;
        // openSketch gets true only when the config already holds a watermark file name.
        if(!owner.sketchCreated)
        {
            if(owner.common.isEmpty(owner.common.wmFullName))
                owner.openSketch(false);
            else
                owner.openSketch(flag);
        } else
        {
            owner.sketchView.invalidate();
        }
        WatermarkSketchPanel watermarksketchpanel = owner;
        boolean flag1;
        // Inverts textSelected, so a second click on active text mode turns it off.
        if(!owner.textSelected)
            flag1 = flag;
        else
            flag1 = false;
        watermarksketchpanel.textSelected = flag1;
        if(owner.textSelected)
        {
            owner.textButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "b_print"));
            owner.sketchView.setPaintType(PENTYPE.TEXT);
            // Reading the current color and size and setting them again makes the text paint that
            // has just been chosen use these stored values.
            int i = owner.sketchView.getTextColor();
            owner.sketchView.setTextColor(i);
            int j = owner.sketchView.getTextSize();
            owner.sketchView.setTextSize(j);
            // Clearing the pen and eraser flags and backgrounds keeps text as the only highlighted
            // tool.
            owner.penSelected = false;
            owner.penButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "c_print"));
            owner.eraserSelected = false;
            owner.eraserButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "c_print"));
        } else
        {
            owner.textButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "c_print"));
            owner.sketchView.setPaintType(PENTYPE.NO_TEXT);
        }
    }
}
