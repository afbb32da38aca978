/*
 * Cancel handler for the save-over-existing-file prompt; it does nothing, so the dialog closes
 * without saving.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class ReopenCancelListener	implements DialogInterface.OnClickListener {
		final FileOpenCallbackImpl parent;
		
		ReopenCancelListener(FileOpenCallbackImpl parent) {
			this.parent = parent;
		}
		
		public void onClick(DialogInterface dialog, int which) {
					
		}
	}
