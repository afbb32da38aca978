/*
 * Dialog click handler that continues without changing any setting: hasJob true leads to
 * owner.submitAfterWait, false to owner.checkPrinterThenPrint.
 */
package com.belralin.print;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {

	private final boolean hasJobId;

	final PrintSetting owner;

	ConfirmActionListener(PrintSetting printSetting, boolean hasJob) {
		owner = printSetting;
		hasJobId = hasJob;
	}

	public void onClick(DialogInterface dialog, int i) {
		if (hasJobId)
			owner.submitAfterWait();
		else
			owner.checkPrinterThenPrint();
	}
}
