/*
 * Negative-button handler for the delete-slide dialog; it does nothing, so the dialog just closes
 * and the slide stays.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class DeleteSlideCancelListener implements DialogInterface.OnClickListener {

	final DeleteSlideClickListener parent;
	
	DeleteSlideCancelListener(final DeleteSlideClickListener parent) {
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
