/*
 * OK button for the low-space notice opened by SaveScreenshotClickListener; clicking it only
 * closes that notice, leaving the screenshot activity open.
 */
package com.belralin;

import android.content.DialogInterface;

class SaveSpaceWarnDismissListener implements DialogInterface.OnClickListener {
	final SaveScreenshotClickListener parent;

	SaveSpaceWarnDismissListener(SaveScreenshotClickListener saveScreenshotClickListener){
		parent = saveScreenshotClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
