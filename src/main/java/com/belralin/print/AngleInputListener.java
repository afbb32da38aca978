/*
 * Checks a rotation angle typed into a dialog. If it is a whole number from 0 to 359, it stores
 * the angle as the watermark text angle in the shared config, shows it in the panel's angle label
 * and redraws the sketch. Empty or invalid text shows an OK prompt and leaves the dialog open for
 * another try.
 */
package com.belralin.print;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belralin.docviewer.MResource;
import com.belralin.DebugLog;

class AngleInputListener implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;
    private final EditText input;
    private final Dialog dialog;

    AngleInputListener( WatermarkSketchPanel watermarksketchpanel, EditText edittext, Dialog dialog1 )
    {
        super();
        owner = watermarksketchpanel;
        input = edittext;
        dialog = dialog1;
    }

    public void onClick(View view)
    {
        String s = input.getText().toString();
        if(TextUtils.isEmpty(s))
        {
            owner.common.showOkDialog(owner.context, MResource.getIdByName(owner.context, "string", "angle_empty_prompt_print"));
        } else
        {
            // Text that overflows an int counts as out of range.
            int i;
            try
            {
                i = Integer.parseInt(s);
            } catch(NumberFormatException e)
            {
                // Using -1 sends non-numeric text such as "abc" to the same range message as
                // "400".
                i = -1;
            }
            // Both bounds are inclusive: "0" and "359" pass, while "360" and "-5" are rejected.
            if(i < 0 || i > 359)
            {
                owner.common.showOkDialog(owner.context, MResource.getIdByName(owner.context, "string", "angle_0_to_359_print"));
            } else
            {
                owner.common.wmTextAngle = i;
                DebugLog.e("TextAngle: ", (new StringBuilder("Angel is ")).append(i).toString());
                owner.angleText.setText(String.valueOf(owner.common.wmTextAngle));
                owner.sketchView.invalidate();
                // The dialog closes only on the success path, after the angle has been stored and
                // shown.
                dialog.dismiss();
            }
        }
    }
}
