/*
 * Jumps the print preview to the page picked on the rotatable seek bar once the drag ends, and
 * only logs progress during the drag. If the picked page differs from the one shown, it shows a
 * parsing hint and asks the navigator to go to that page.
 */
package com.belralin.print;

import com.eg.android.RotatableSeekBar.RotatableSeekBar;
import com.belralin.DebugLog;

class PreviewSeekListener
    implements com.eg.android.RotatableSeekBar.RotatableSeekBar.OnRotatableSeekBarChangeListener
{
    final PrintPreviewDialog owner;

    PreviewSeekListener( PrintPreviewDialog printpreviewdialog )
    {
        super();
        owner = printpreviewdialog;
    }

    public void onProgressChanged(RotatableSeekBar rotatableseekbar, int i, boolean flag)
    {
        DebugLog.log("Preview", (new StringBuilder("onProgressChanged, progress = ")).append(i).toString());
    }

    public void onStartTrackingTouch(RotatableSeekBar rotatableseekbar)
    {
    }

    public void onStopTrackingTouch(RotatableSeekBar rotatableseekbar)
    {
        DebugLog.log("Preview", (new StringBuilder("onStopTrackingTouch, progress = ")).append(rotatableseekbar.getProgress()).toString());
        // The bar counts from zero and pages count from 1, so progress 0 is page 1 and progress 4
        // is page 5.
        int i = 1 + rotatableseekbar.getProgress();
        // Releasing the bar on the current page shows no hint and does not call the navigator.
        if(i != owner.currentPage)
        {
            PrintPreviewDialog printpreviewdialog = owner;
            StringBuilder stringbuilder = (new StringBuilder(" Parsing Page ")).append(i);
            String s = (new StringBuilder(String.valueOf(stringbuilder.toString()))).append("...").toString();
            printpreviewdialog.showHint(s);
            // On success, currentPage is read back from the navigator instead of being set from i.
            if(owner.navigator.goToPage(i))
                owner.currentPage = owner.navigator.getCurrentPage();
            else
            {
                // On failure, currentPage keeps its old value and the hint is dismissed after the
                // toast.
                owner.common.showToast(owner.context, "Goto page error??", 0);
                if(owner.hintDialog != null)
                    owner.hintDialog.dismiss();
            }
        }
    }
}
