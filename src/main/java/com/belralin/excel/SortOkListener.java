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
        // col is an offset from the leftmost selected column. The order list shows ascending first,
        // while insertCells sorts ascending for 1 and descending for 0.
        int col = dialog.columnSpinner.getSelectedItemPosition( );
        int order = 1 - dialog.orderSpinner.getSelectedItemPosition( );
        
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
