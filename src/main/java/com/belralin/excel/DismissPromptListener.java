/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the stored activity is
 * not read by this class.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class DismissPromptListener implements DialogInterface.OnClickListener
{

    final ExcelEditActivity activity;

    DismissPromptListener(ExcelEditActivity activitys)
    {
        activity = activitys;

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
    
}
