/*
 * Cancel button of the overwrite prompt; the click does nothing, so the existing file is left as
 * it is and no save starts.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class OverwriteCancelListener implements DialogInterface.OnClickListener
{

    final ExcelSaveAsCallback owner;

    OverwriteCancelListener(ExcelSaveAsCallback owners)
    {
        owner = owners;

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
    
}
