package com.belralin.powerpoint;

import android.view.View;

/**
 * Passes the clicked view to showPopupMenu.
 */
class ToolbarViewClickListener implements View.OnClickListener {

	final PPTActivity activity;
	ToolbarViewClickListener(PPTActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PPTActivity.access$3400(this.activity, v);	
		}
}
