/*
 * Toggles pen drawing on the watermark sketch. It opens the sketch on first use or redraws an
 * existing one, then flips the pen flag. Turning the pen on sets the paint type to pen, applies
 * the sketch view's current tool pen type, color and width level again, and deselects the text and
 * eraser tools. Turning it off only sets the paint type to no pen.
 */
package com.belralin.print;

import android.view.View;

import com.eg.android.sketch.PENTYPE;
import com.eg.android.sketch.TOOLPENTYPE;
import com.belralin.docviewer.MResource;
import com.belralin.DebugLog;

class PenToggleListener implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;

    PenToggleListener( WatermarkSketchPanel watermarksketchpanel )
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
        // Inverts penSelected, so a second click on an active pen turns it off.
        if(!owner.penSelected)
            flag1 = flag;
        else
            flag1 = false;
        watermarksketchpanel.penSelected = flag1;
        if(owner.penSelected)
        {
            DebugLog.log("PrinterSettingTab3", "[mBtnPenListener] (bPenSelected == true)");
            owner.penButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "b_print"));
            owner.sketchView.setPaintType(PENTYPE.PEN);
            // Reading each current value for the tool pen type and setting it again makes the pen
            // that has just been chosen use that type's stored color and width.
            TOOLPENTYPE ptToolPenTypeValue = owner.sketchView.getToolPenTypeValue();
            owner.sketchView.setPenType(ptToolPenTypeValue);
            int i = owner.sketchView.getCurrPenColor(ptToolPenTypeValue);
            owner.sketchView.setPenColor(ptToolPenTypeValue, i);
            int j = owner.sketchView.getCurrPenWidthLevel(ptToolPenTypeValue);
            owner.sketchView.setPenWidth(ptToolPenTypeValue, j);
            // Clearing the other two flags and button backgrounds means, together with the eraser
            // and text toggles, that at most one tool is highlighted.
            owner.textSelected = false;
            owner.textButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "c_print"));
            owner.eraserSelected = false;
            owner.eraserButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "c_print"));
        } else
        {
            DebugLog.log("PrinterSettingTab3", "[mBtnPenListener] (bPenSelected == false)");
            owner.penButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "c_print"));
            owner.sketchView.setPaintType(PENTYPE.NO_PEN);
        }
    }
}
