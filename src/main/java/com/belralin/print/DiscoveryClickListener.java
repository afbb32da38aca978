/*
 * Button handler that logs the click and starts a printer search through the static
 * PrintSetting.printEngine, one field shared by every PrintSetting instance.
 */
package com.belralin.print;

import android.view.View;

import com.belralin.DebugLog;

class DiscoveryClickListener implements View.OnClickListener {

	final PrintSetting owner;

	DiscoveryClickListener(PrintSetting printSetting) {
		owner = printSetting;
	}

	public void onClick(View v) {
		DebugLog.log("PrintSetting", "Click Discovery Button!");

		PrintSetting.printEngine.searchPrinter();
	}
}
