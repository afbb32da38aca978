/*
 * Dismisses the dialog, then, if PDF conversion is off in Constant, shows the exit dialog built by
 * AppLogger. If conversion is on, it replaces the activity's ConvertDialog with a new one that
 * cannot be cancelled, shows it and raises HYFDocviewer.drawConvertPdf.
 */
package com.belralin.excel;

import android.content.DialogInterface;

import com.belralin.ConvertDialog;
import com.belralin.AppLogger;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;

class ConvertPdfDialogListener implements DialogInterface.OnClickListener
{

    final ExcelEditActivity activity;

    ConvertPdfDialogListener(ExcelEditActivity activitys)
    {
        activity = activitys;

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        if (!Constant.isPDFTranslate)
        {
            AppLogger.createExitDialog(activity, activity.uiHandler).show();
        }
        else
        {
            if (activity.convertDialog != null)
            {
                activity.convertDialog = null;
            }
            activity.convertDialog = new ConvertDialog(activity.activity, 2, 0);
            // Neither Back nor a touch outside closes this dialog, so it stays open until code
            // dismisses it.
            activity.convertDialog.setCancelable(false);
            activity.convertDialog.setCanceledOnTouchOutside(false);
            
            activity.convertDialog.show();
            // This static flag is cleared again in ExitConfirmListener.
            HYFDocviewer.drawConvertPdf = true;
           
        }
    }
    
}
