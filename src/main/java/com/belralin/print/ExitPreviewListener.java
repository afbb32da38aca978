/*
 * Closes the shared preview dialog, shows an " Exiting..." hint and cancels the page navigator,
 * taking the same steps as PreviewCancelListener.
 */
package com.belralin.print;

import android.view.View;

class ExitPreviewListener implements android.view.View.OnClickListener
{
    final PrintPreviewDialog owner;

    ExitPreviewListener( PrintPreviewDialog printpreviewdialog )
    {
        super();
        owner = printpreviewdialog;
    }

    public void onClick(View view)
    {
        PrintPreviewDialog.dialog.dismiss();
        owner.showHint(" Exiting...");
        owner.navigator.cancel();
    }
}
