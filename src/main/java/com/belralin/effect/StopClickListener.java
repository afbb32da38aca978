/*
 * Click handler that posts stop message 2 to AnimView's handler and dismisses the popup window.
 */
package com.belralin.effect;

import android.view.View;

/**
 * 停止点击监听
 */
class StopClickListener implements View.OnClickListener{

	/** 动画View*/
	final AnimView animView;
		
	StopClickListener(AnimView view){
		animView = view;
	}
	@Override
	public void onClick(View v) {
		animView.mHandler.sendEmptyMessage(2);
		animView.window.dismiss();
	}
}
