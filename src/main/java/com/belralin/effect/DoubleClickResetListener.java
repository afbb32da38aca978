/*
 * Touch handler that clears AnimView's isDoubleClick on every touch; returning false leaves the
 * event unconsumed, so other handling still runs.
 */
package com.belralin.effect;

import android.view.MotionEvent;
import android.view.View;

/**
 * 双击状态重置
 */
class DoubleClickResetListener implements View.OnTouchListener{

	/** 动画View*/
	final AnimView animView;
	
	DoubleClickResetListener(AnimView view){
		animView = view;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		animView.isDoubleClick = false;
		return false;
	}
}
