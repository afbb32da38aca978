/*
 * Handles the delete button in the sheet tab popup by showing a confirmation dialog whose title,
 * warning and OK/Cancel labels are looked up by resource name. OK goes to
 * DeleteSheetConfirmListener and Cancel to DeleteSheetCancelListener; each is given this listener
 * so it can reach the SheetNameView.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.view.View;

import com.belralin.docviewer.MResource;

class DeleteSheetClickListener implements View.OnClickListener {
    final SheetNameView owner;

    DeleteSheetClickListener(SheetNameView owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        new AlertDialog.Builder(owner.activity)
                .setTitle(MResource.getIdByName(owner.context, "string", "DeleteSheetTitle"))
                .setMessage(MResource.getIdByName(owner.context, "string", "DeleteSheetWarning"))
                .setPositiveButton(MResource.getIdByName(owner.context, "string", "alert_dialog_ok"), new DeleteSheetConfirmListener(this))
                .setNegativeButton(MResource.getIdByName(owner.context, "string", "alert_dialog_cancel"), new DeleteSheetCancelListener(this)).show();
    }
}
