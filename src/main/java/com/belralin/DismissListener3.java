/*
 * Dialog button listener that only dismisses the dialog it is attached to.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissListener3 implements DialogInterface.OnClickListener {

		final SaveAsFile saveAsFile;

		DismissListener3(SaveAsFile saveAsFile) {
			this.saveAsFile = saveAsFile;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
		
	}
