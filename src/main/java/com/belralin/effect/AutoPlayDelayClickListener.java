/*
 * Click handler that sets AnimView's autoPlayDelay to 5000 and dismisses its popup window when one
 * exists.
 */
package com.belralin.effect;

import android.view.View;

class AutoPlayDelayClickListener implements View.OnClickListener{
	/** 动画View*/
	final AnimView animView;
	
	AutoPlayDelayClickListener(AnimView view){
		animView = view;
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
		animView.autoPlayDelay = 5000;
		if(animView.window!=null){
			animView.window.dismiss();
		}
	}
}
