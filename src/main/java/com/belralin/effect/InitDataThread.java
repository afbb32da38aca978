/*
 * Background thread whose run calls AnimView.initData, keeping that setup off the caller's thread.
 */
package com.belralin.effect;

/**
 * 初始化数据的线程
 */
class InitDataThread extends Thread{

	/** 动画View*/
	final AnimView animView;
	
	InitDataThread(AnimView view){
		animView = view;
	}
	
	@Override
	public void run() {
		animView.initData();//设定动画初始化数据
	}
}
