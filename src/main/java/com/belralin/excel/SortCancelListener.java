/*
 * Dismisses the sort dialog when Cancel is pressed and leaves the sheet untouched.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class SortCancelListener implements DialogInterface.OnClickListener
{
    final SortDialog dialog;

    SortCancelListener( SortDialog dlg )
    {
        dialog = dlg;
    }

    @Override
    public void onClick( DialogInterface dialogInterface, int i )
    {
        dialogInterface.dismiss( );
    }
}
