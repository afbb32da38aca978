/*
 * Wakes every ten seconds while retryActive holds. If there is no connection, it sends message 4
 * once, stops, and raises connectAttempts for the next logon.
 */
package com.belralin.network;

class RetryWatchdogThread extends Thread {
ListAllFiles activity;
RetryWatchdogThread(ListAllFiles activity) {
this.activity = activity;
}
public void run() {
	while (activity.retryActive) {
		try {
			sleep(10000L);
			if (!activity.connected) {
				activity.handler.sendEmptyMessage(4);
				activity.retryActive = false;
				activity.connectAttempts++;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
}
