/*
 * Its onClick is empty, so a click triggers no action here; the activity field is not read.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class NoOpCloseListener implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	NoOpCloseListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(DialogInterface dialog, int which) {
		}
	};
