/*
 * When the preview dialog is cancelled, for example with the back key, dismisses it, shows an "
 * Exiting..." hint and cancels the page navigator.
 */
package com.belralin.print;

import android.content.DialogInterface;

class PreviewCancelListener
    implements android.content.DialogInterface.OnCancelListener
{
    final PrintPreviewDialog owner;

    PreviewCancelListener( PrintPreviewDialog printpreviewdialog )
    {
        super();
        owner = printpreviewdialog;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        dialoginterface.dismiss();
        owner.showHint(" Exiting...");
        owner.navigator.cancel();
    }
}
