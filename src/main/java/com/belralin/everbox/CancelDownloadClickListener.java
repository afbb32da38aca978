/*
 * Dismisses its dialog on any button press, doing nothing else, while keeping a reference to the
 * ItemClickListener that showed the download prompt.
 */
package com.belralin.everbox;

import android.content.DialogInterface;

class CancelDownloadClickListener implements DialogInterface.OnClickListener {
	final ItemClickListener outer;
	
	CancelDownloadClickListener(ItemClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
