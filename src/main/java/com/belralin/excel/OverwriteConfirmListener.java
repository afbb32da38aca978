/*
 * OK button of the overwrite prompt; it saves to the path that the owning ExcelSaveAsCallback
 * stored in savedPath, replacing the existing file.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class OverwriteConfirmListener implements DialogInterface.OnClickListener
{

    final ExcelSaveAsCallback owner;

    OverwriteConfirmListener(ExcelSaveAsCallback owners)
    {
        owner = owners;

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.saveFile(owner.savedPath);
    }
    
}
