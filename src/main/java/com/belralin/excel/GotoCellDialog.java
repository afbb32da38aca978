package com.belralin.excel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.belralin.AdBannerHelper;
import com.belralin.DialogBuilder;
import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

/**
 * Asks for a cell address and moves the sheet selection there; bad or empty input reopens the
 * dialog.
 */
public class GotoCellDialog {
    /**
     * Context of dialog
     */
    Context context;

    /**
     * Content of dialog
     */
    View gotoView = null;

    /**
     * UI handle for dialog UI
     */
    DialogBuilder dialog;

    /**
     * Excel sheet view
     */
    SheetView sheetView;
    
    private Activity activity;
    public GotoCellDialog(Context context, SheetView sheetView) {
        this.context = context;
        this.sheetView = sheetView;
        // The context must be an Activity, or this cast throws.
        this.activity = (Activity)this.context;
    }

    /**
     * Show error that user has not input anything
     */
    public void showEmptyInputError() {
        AdBannerHelper.makeToast(activity, MResource.getIdByName(this.context, "string",
                "excel_input_not_empty"), null).show();
    }

    /**
     * Show goto dialog
     * 
     * @param error
     *            Is user input correct
     * @param content
     *            User input
     */
    public void showGotoDialog(boolean error, String content) {
        // Init dialog
        this.dialog = new DialogBuilder(this.context);
        // Each call builds a new dialog into the field, which GotoOkListener reuses to show the
        // prompt again.
        this.dialog.setTitle(
                        MResource.getIdByName(this.context, "string",
                                "excel_goto"))
                .setPositiveButton(
                        MResource.getIdByName(this.context, "string",
                                "alert_dialog_ok"), new GotoOkListener(this))
                .setNegativeButton(
                        MResource.getIdByName(this.context, "string",
                                "alert_dialog_cancel"),
                        new GotoCancelListener(this));

        // Get dialog content
        gotoView = View.inflate(this.context, MResource.getIdByName(this.context,
                "layout", "excel_gotocell"), null);
        this.dialog.setContentView(gotoView);

        // Get edit text and set component listener and maximum length
        EditText tx = (EditText) gotoView.findViewById(MResource.getIdByName(
                this.context, "id", "EditTextPos"));
        // Seven characters hold, for example, AB12345: two column letters and five row digits.
        tx.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
        tx.addTextChangedListener(new GotoTextWatcher(this));

        // Init content for edit text
        if (content != null) {
            tx.setText(content);
            // Earlier bad input is selected, so typing replaces it.
            tx.selectAll();
        }

        // Set error message
        if (error) {
            this.dialog.setMessageColor(Color.WHITE);
            this.dialog.setMessage(MResource.getIdByName(this.context,
                    "string", "excel_parmter_error"));
        }

        // Show dialog
        this.dialog.show();
    }

    /**
     * Show error that the input is over excel max row count
     */
    public void showOverCountError() {
        ToastHelper.getInstance(context).showRes(MResource.getIdByName(this.context, "string",
                "excel_input_over_count"));
    }
}
