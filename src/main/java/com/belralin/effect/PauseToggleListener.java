/*
 * Click handler that flips AnimView.isPause; on resume it posts handler message 0 so stepping
 * restarts, then dismisses the popup window.
 */
package com.belralin.effect;

import android.view.View;

/**
 * 暂停播放状态切换监听
 */
class PauseToggleListener implements View.OnClickListener{

	/** 动画View*/
	final AnimView animView;
	
	PauseToggleListener(AnimView view){
		animView = view;
	}
	
	@Override
	public void onClick(View v) {
		animView.isPause = !animView.isPause;
		if (!animView.isPause) {// 从暂停状态进入播放状态
			animView.mHandler.sendEmptyMessage(0);
		}
		animView.window.dismiss();
	}
}
