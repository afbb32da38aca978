/*
 * Button handler that only opens the owner's new fast-setting dialog through
 * showNewFastSettingDialog.
 */
package com.belralin.print;

import android.view.View;

class PrintActionListener implements View.OnClickListener {

	final PrintSetting owner;

	PrintActionListener(PrintSetting printSetting) {
		owner = printSetting;
	}

	public void onClick(View view) {
		owner.showNewFastSettingDialog();
	}
}
