/*
 * Hands the clicked view to the activity's handleMenuClick and does nothing else itself.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarViewClickListenerB implements View.OnClickListener {


	final PPTActivity activity;
	ToolbarViewClickListenerB(PPTActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
			this.activity.handleMenuClick(v);
		}
}
