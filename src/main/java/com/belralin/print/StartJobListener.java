/*
 * Each click builds a fresh PrinterSettingDialog from the owner's context and shared settings,
 * stores it in owner.pendingState, then shows it.
 */
package com.belralin.print;

import android.view.View;

class StartJobListener implements View.OnClickListener {

	final PrintSetting owner;

	StartJobListener(PrintSetting printSetting) {
		owner = printSetting;
	}

	public void onClick(View view) {
		owner.pendingState = new PrinterSettingDialog(owner.context,
				owner.common);
		owner.pendingState.show();
	}
}
