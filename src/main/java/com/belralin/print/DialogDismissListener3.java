/*
 * Closes the dialog given at construction when its view is clicked, and leaves the watermark
 * panel's state untouched.
 */
package com.belralin.print;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener3 implements android.view.View.OnClickListener
{
    final WatermarkSketchPanel owner;
    private final Dialog dialog;

    DialogDismissListener3( WatermarkSketchPanel watermarksketchpanel, Dialog dialog1 )
    {
        super();
        owner = watermarksketchpanel;
        dialog = dialog1;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
