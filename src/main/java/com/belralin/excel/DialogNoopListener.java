/*
 * Dialog button listener whose click does nothing; the stored activity is not read by this class.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class DialogNoopListener implements DialogInterface.OnClickListener
{

    final ExcelEditActivity activity;

    DialogNoopListener(ExcelEditActivity activitys)
    {
        activity = activitys;

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
    
}
