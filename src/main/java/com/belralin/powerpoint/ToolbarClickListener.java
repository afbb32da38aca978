/*
 * Any click on its view calls the activity's restoreSetMenu; the clicked view is not used.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {

	final PPTActivity activity;
	ToolbarClickListener(PPTActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.restoreSetMenu();
	}
}
