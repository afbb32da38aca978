/*
 * Hands the clicked view to the activity's showPopupMenu and does nothing else itself.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarViewClickListener implements View.OnClickListener {

	final PPTActivity activity;
	ToolbarViewClickListener(PPTActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.showPopupMenu(v);	
		}
}
