/*
 * Toggles slide-show full screen: it flips misPptslide, sets or clears the window's
 * FLAG_FULLSCREEN to match, toggles gravity when Constant.g_isGravity is on, hides every panel,
 * redraws the edit toolbar if there is one, then calls pptSlideView.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.view.WindowManager;

import com.belralin.docviewer.Constant;

class FullScreenClickListener implements View.OnClickListener {
	final PPTActivity activity;

	FullScreenClickListener(PPTActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The flag is flipped first, so the window flags and pptSlideView both see the new state.
		activity.surfaceView.misPptslide = !activity.surfaceView.misPptslide;
		if (activity.surfaceView.misPptslide) {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
			        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		}
		else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		}
		
		if ( Constant.g_isGravity ) {
			activity.toggleGravity();
		}
		activity.hideAllPanels();
		if ( activity.editToolBar != null )
			activity.editToolBar.invalidate();
		
		activity.surfaceView.pptSlideView();
	}
}
