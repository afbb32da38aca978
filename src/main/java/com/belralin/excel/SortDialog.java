/*
 * Builds the sort dialog for the current selection of a SheetView. The constructor loads the
 * ascending and descending labels and turns the selected rectangle into one "column" label per
 * selected column. showSortDialog fills two spinners from those labels and shows OK and Cancel.
 * SortOkListener reads columnSpinner, orderSpinner, sheet and context from this object. Although
 * the class extends Dialog, it displays through a DialogBuilder.
 */
package com.belralin.excel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.belralin.DialogBuilder;
import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

public class SortDialog extends Dialog {

    /**
     * Index 0 is ascending and 1 is descending; SortOkListener turns a position p into the sort
     * flag 1 - p, so this order must stay.
     */
    String[] orderItems = null;
    /**
     * 对话框中的排序列 的下拉列表
     */
    Spinner columnSpinner;
    private DialogBuilder dialog;
    private View dialogView = null;

    Spinner orderSpinner;
    private Activity activity;
    Context context;

    private String[] columnLabels;

    SheetView sheet;

    public SortDialog(Context context, SheetView view) {
        super( context );
        this.context = context;
        sheet = view;

        activity = (Activity) context;
        orderItems = new String[2];
        orderItems[0] = this.context.getResources( ).getString(
                MResource.getIdByName( this.context, "string",
                        "excel_Ascending" ) );
        orderItems[1] = this.context.getResources( ).getString(
                MResource.getIdByName( this.context, "string",
                        "excel_Descending" ) );

        Rect rect = getSelectionRect( view );
        buildColumnLabels( rect );
    }

    /**
     * Turns the selection's start and end cells into a Rect via SheetEditor.toRect; the code below
     * reads left and right as columns and top and bottom as rows.
     */
    private Rect getSelectionRect( SheetView theView )
    {
        CellSelection geo = theView.getmouseChooseInfo( );

        SheetEditor editor = new SheetEditor( );
        Rect retVal = new Rect( );
        editor.toRect(geo.getSelectionStart( ),geo.getSelectionEnd( ), retVal);
        return retVal;
    }
    
    private void buildColumnLabels( Rect cellRect )
    {
        // A selection of a single row cannot be sorted, so it gets an error toast and columnLabels
        // stays null.
        if(cellRect.top == cellRect.bottom)
        {
            ToastHelper.getInstance( context ).showRes(  MResource.getIdByName( context, "string",
                    "excel_sort_err_1" ) );
        }
        else
        {
            // A selection from column 2 to column 4 gives three labels ending in "C", "D" and "E".
            // Spinner position 0 is the leftmost column, matching the offset that SortOkListener
            // passes on.
            columnLabels = new String[cellRect.right-cellRect.left+1];
            for(int i=cellRect.left;i<=cellRect.right;i++)
            {
                columnLabels[i-cellRect.left] = this.context.getResources( ).getString(
                        MResource.getIdByName( this.context, "string",
                                "excel_column" ) ) + " " + CellAddressUtils.columnName( Math.abs( i ) );
            }
        }
    }


    public void showSortDialog()
    {
        // A null columnLabels means the constructor rejected the selection, so nothing is shown.
        if(columnLabels==null)
        {
            return;
        }
        String title = context.getResources().getString(
                MResource.getIdByName( context, "string",
                        "excel_menu_sort" ) );

        // A new builder is made on each call, so every showing starts with fresh buttons and
        // views.
        dialog = new DialogBuilder(context);

        dialog.setTitle(title);
        dialog.setPositiveButton(MResource.getIdByName(context , "string", "alert_dialog_ok"), new SortOkListener(this))
            .setNegativeButton(MResource.getIdByName(context , "string", "alert_dialog_cancel"), new SortCancelListener(this));

        dialogView = View.inflate(context, MResource.getIdByName(context, "layout", "excel_sortcell"), null);
        dialog.setContentView(dialogView);
        
        columnSpinner = (Spinner) dialogView.findViewById(MResource.getIdByName(context, "id", "SpinnerSort"));
        ArrayAdapter<String> columnAdapter = new ArrayAdapter<String>( context, android.R.layout.simple_spinner_item, columnLabels );
        columnAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        columnSpinner.setAdapter(columnAdapter);
        
        orderSpinner = (Spinner) dialogView.findViewById(MResource.getIdByName(context, "id", "SpinnerAscend"));
        ArrayAdapter<String> orderAdapter = new ArrayAdapter<String>( context, android.R.layout.simple_spinner_item, orderItems );
        orderAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        orderSpinner.setAdapter(orderAdapter);
        dialog.show();
    }
}
