/*
 * Worker thread that polls isMaked every 50 ms, then builds currentBasicBitmap with makeLastBitmap
 * and posts handler message 7 after 500 ms.
 */
package com.belralin.effect;

/**
 * 计算最后位图的线程
 */
class LastBitmapThread extends Thread{

	/** 动画View*/
	final AnimView animView;
	
	LastBitmapThread(AnimView view){
		animView = view;
	}
	@Override
	public void run() {
		while(!animView.isMaked){
			try {
				sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		animView.currentBasicBitmap = animView.makeLastBitmap();
		animView.mHandler.sendEmptyMessageDelayed(7, 500);
	}
}
