/*
 * Starts the InsertShape picker under request code 15; the chosen shape is then sent as a
 * broadcast by ShapeSelectClickListener.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.view.View;

class InsertShapeClickListener implements View.OnClickListener {
	final PPTActivity activity;
	
	InsertShapeClickListener(PPTActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, InsertShape.class);
		activity.startActivityForResult(intent, 15);
	}

}
