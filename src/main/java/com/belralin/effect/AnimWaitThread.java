/*
 * Polls every 50 ms until AnimView reports the next step made, sets waitStart, posts message 0
 * when misPptslideAnim, then blocks on its own monitor until notified.
 */
package com.belralin.effect;

class AnimWaitThread extends Thread {

	final AnimView animView;

	AnimWaitThread(AnimView animView) {

		this.animView = animView;
	}

	@Override
	public void run() {
		while (animView.waitThreadRunning) {
			while (!animView.isMaked) {
				try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			animView.waitStart = true;
			if (animView.misPptslideAnim) {
				animView.mHandler.sendEmptyMessage(0);
			}
			synchronized (this) {
				try {
					wait();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	
}
