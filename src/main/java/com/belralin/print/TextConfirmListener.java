/*
 * Commits the typed watermark text to the sketch, then empties the input, hides it and resizes the
 * window.
 */
package com.belralin.print;

import android.view.View;

class TextConfirmListener implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;

    TextConfirmListener( WatermarkSketchPanel watermarksketchpanel )
    {
        super();
        owner = watermarksketchpanel;
    }

    public void onClick(View view)
    {
        owner.textInputLayout.setVisibility(8);
        owner.textInputLayout.clearFocus();
        owner.sketchView.mPaint.setStrokeWidth(2.0F);
        // The text is drawn at the sketch cursor, rotated by the config's wmTextAngle, which
        // AngleInputListener keeps from 0 to 359.
        owner.sketchView.drawTextWithAngle(owner.textInput.getText().toString(), owner.sketchView.getCursorPos().x, owner.sketchView.getCursorPos().y, owner.common.wmTextAngle);
        owner.textInput.setText("");
        owner.sketchView.touch_dwn_cnt = 0;
        owner.sketchView.invalidate();
        owner.resizeDialogWindow();
    }
}
