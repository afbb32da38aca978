/*
 * Dialog button listener whose click does nothing; the stored activity reference is not read here.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class NoOpKeepListener implements DialogInterface.OnClickListener {
	final PPTActivity activity;
	NoOpKeepListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(DialogInterface dialog, int which) {
		}
	};
