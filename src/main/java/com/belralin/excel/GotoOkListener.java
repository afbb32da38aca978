/*
 * Handles the goto dialog's OK button by reading the typed text and, when it parses as a cell ref,
 * moving the sheet selection there. Text that fails to parse reopens the dialog with an error
 * message and the typed text kept. Empty text shows a toast and reshows the dialog with a hint.
 */
package com.belralin.excel;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.widget.EditText;

import com.belralin.docviewer.MResource;

class GotoOkListener implements DialogInterface.OnClickListener {
    final GotoCellDialog gotoDialog;

	GotoOkListener(GotoCellDialog gotoDialog) {
		this.gotoDialog = gotoDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Get dialog input
		String text = ((EditText) this.gotoDialog.gotoView.findViewById(MResource
				.getIdByName(this.gotoDialog.context, "id", "EditTextPos"))).getText().toString();

		if (text.length() > 0) {
			Point pos = new Point();
			if (CellAddressUtils.parseCellRef(text, pos)) {
				SheetEditor formulaeditor = new SheetEditor();
				formulaeditor.moveSelection(this.gotoDialog.sheetView, pos);

				dialog.dismiss();
			} else {
				// showGotoDialog builds a new DialogBuilder, so the user gets a fresh dialog with
				// their text preselected.
				dialog.dismiss();

				// Show user error message
				this.gotoDialog.showGotoDialog(true, text);
			}
		} else {
			this.gotoDialog.showEmptyInputError();
			// Show user error message
			dialog.dismiss();
			// The existing dialog object is reused here, so the hint message is set before it is
			// shown again.
			this.gotoDialog.dialog.setMessageColor(Color.WHITE);
			this.gotoDialog.dialog.setMessage(MResource.getIdByName(this.gotoDialog.context,
					"string", "excel_gotopostion"));
			this.gotoDialog.dialog.show();
		}
	}
}
