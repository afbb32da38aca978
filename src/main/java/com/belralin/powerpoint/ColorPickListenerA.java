/*
 * Passes a picked color to the activity's colorChanged, and only then closes the activity's popup
 * window.
 */
package com.belralin.powerpoint;

import com.belralin.ColorChangeListener;

class ColorPickListenerA implements ColorChangeListener {
	final PPTActivity activity;
	ColorPickListenerA(PPTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void colorChanged(int color) {
		this.activity.colorChanged(color);
		this.activity.popupWindow.dismiss();
		
	}
}
