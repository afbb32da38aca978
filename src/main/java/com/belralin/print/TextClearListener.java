/*
 * Drops the typed watermark text: empties and hides the text input row, resets the sketch's
 * touch-down count to 0, redraws and resizes the panel's dialog window.
 */
package com.belralin.print;

import android.view.View;

class TextClearListener implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;

    TextClearListener( WatermarkSketchPanel watermarksketchpanel )
    {
        super();
        owner = watermarksketchpanel;
    }

    public void onClick(View view)
    {
        owner.textInput.setText("");
        owner.textInputLayout.setVisibility(8);
        owner.textInputLayout.clearFocus();
        owner.sketchView.touch_dwn_cnt = 0;
        owner.sketchView.invalidate();
        owner.resizeDialogWindow();
    }
}
