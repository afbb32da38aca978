/*
 * Starts the InsertTable activity under request code 14, whose result returns to the activity's
 * onActivityResult.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.view.View;

class InsertTableClickListener implements View.OnClickListener {
	final PPTActivity activity;
	
	InsertTableClickListener(PPTActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, InsertTable.class);
		activity.startActivityForResult(intent, 14);
	}

}
