/*
 * Applies the cell format dialog: a click copies the font size, check boxes and alignment spinners
 * into the dialog's formatData, writes that into a Bundle on the launch intent, and returns it
 * with RESULT_OK before finishing.
 */
package com.belralin.excel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OkClickListener implements View.OnClickListener {

	final cellFormatDlg dialog;

	OkClickListener(
			cellFormatDlg dialogl
	) {
		dialog = dialogl;
	}

	@Override
	public void onClick(View v) {
		float fontSize;
		Bundle data = new Bundle();
		// Empty or non-numeric text is ignored and the dialog stays open. The byte cast below
		// drops fractions and wraps values above 127, so 200 becomes -56.
		try {
			fontSize = new Float(dialog.fontSizeEdit.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		dialog.formatData.mfontsize = (byte) fontSize;
		// Each flag is set or cleared, so an unchecked box overwrites an earlier true.
		if (dialog.autoCheckBox.isChecked()) {
			dialog.formatData.mAuto = true;
		} else {
			dialog.formatData.mAuto = false;
		}
		if (dialog.boldCheckBox.isChecked()) {
			dialog.formatData.mBlod = true;
		} else {
			dialog.formatData.mBlod = false;
		}
		if (dialog.italicCheckBox.isChecked()) {
			dialog.formatData.mItalic = true;
		} else {
			dialog.formatData.mItalic = false;
		}
		if (dialog.fillCheckBox.isChecked()) {
			dialog.formatData.bfill = true;
		} else {
			dialog.formatData.bfill = false;
		}
		short alignemt;
        // Horizontal and vertical positions are encoded separately, with flag 0 and 1, and ORed
        // into one value stored as a byte.
        alignemt = cellFormatDlg.encodeAlignmentOf( dialog,dialog.horizontalSpinner.getSelectedItemPosition(), 0);
        alignemt |= cellFormatDlg.encodeAlignmentOf( dialog,dialog.verticalSpinner.getSelectedItemPosition(), 1);
		dialog.formatData.mmodel = (byte) alignemt;

		dialog.formatData.writeBundleData(data);

		Intent mIntent = dialog.getIntent();
		mIntent.putExtras(data);
		dialog.setResult(Activity.RESULT_OK, mIntent);
		dialog.finish();
	}
}
