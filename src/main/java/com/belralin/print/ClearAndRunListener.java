/*
 * Dialog click handler that clears the shared default watermark name, then goes on to
 * owner.submitAfterWait when built with hasJob true, otherwise to owner.checkPrinterThenPrint.
 */
package com.belralin.print;

import android.content.DialogInterface;

class ClearAndRunListener implements DialogInterface.OnClickListener {

	private final boolean hasJobId;

	final PrintSetting owner;

	ClearAndRunListener(PrintSetting printSetting, boolean hasJob) {
		owner = printSetting;
		hasJobId = hasJob;
	}

	public void onClick(DialogInterface dialog, int i) {
		owner.common.defaultWmFullName = null;
		if (hasJobId)
			owner.submitAfterWait();
		else
			owner.checkPrinterThenPrint();
	}
}
