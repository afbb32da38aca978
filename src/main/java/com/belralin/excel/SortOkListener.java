package com.belralin.excel;

import android.content.DialogInterface;

import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

class SortOkListener implements DialogInterface.OnClickListener
{
    final SortDialog dialog;

    SortOkListener( SortDialog dlg )
    {
        dialog = dlg;
    }

    @Override
    public void onClick( DialogInterface dialogInterface, int i )
    {
        // Both positions are passed unchanged: col is an offset from the leftmost selected column,
        // and order is 0 or 1.
        int col = dialog.columnSpinner.getSelectedItemPosition( );
        int order = dialog.orderSpinner.getSelectedItemPosition( );
        
        SheetEditor editor = new SheetEditor( );
        boolean result = editor.insertCells( dialog.sheet, col, order );
        if(result == false)
        {
            ToastHelper.getInstance( dialog.context ).showRes(  MResource.getIdByName( dialog.context, "string",
                    "excel_sort_err" ) );
        }
        // The dialog closes whether or not the call succeeded.
        dialogInterface.dismiss( );
    }

}
