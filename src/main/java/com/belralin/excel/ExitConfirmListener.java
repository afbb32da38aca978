/*
 * Handles the confirm button of the exit dialog. It dismisses the dialog, clears the
 * PDF-conversion flag, releases the drawing bitmap of the free-draw view that the SDK flag
 * selects, and then finishes the activity.
 */
package com.belralin.excel;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;

class ExitConfirmListener implements DialogInterface.OnClickListener
{

    final ExcelEditActivity activity;

    ExitConfirmListener(ExcelEditActivity activitys)
    {
        activity = activitys;

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        HYFDocviewer.drawConvertPdf = false;

        if (Constant.isSdkVersionTwo)
        {
            activity.sheetController.freeDraw.releaseBitmap();
        }
        else
        {
            activity.sheetController.legacyFreeDraw.recycle();
        }
        // Outside normal-screen mode, full screen is toggled back before finishing. In
        // normal-screen mode, stopReadWrite and confirmExitIfChanged run before finish.
        if (!activity.normalScreen)
        {
            activity.toggleFullScreen();
            activity.activity.finish();
        }
        else
        {
            activity.stopReadWrite();
            activity.confirmExitIfChanged();
            activity.activity.finish(); 
        }
    }
    
}
