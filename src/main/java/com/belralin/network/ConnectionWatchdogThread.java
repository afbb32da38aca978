/*
 * Background timer that wakes every ten seconds while watchdogActive is set. Once the activity is
 * neither connected nor searching, it posts message 3 and clears the flag to stop itself.
 */
package com.belralin.network;

class ConnectionWatchdogThread extends Thread {
ListAllFiles activity;
ConnectionWatchdogThread(ListAllFiles activity) {
this.activity = activity;
}
public void run() {
	while (activity.watchdogActive) {
		try {
			sleep(10000L);
			// After the timeout, if it did not connect successfully,
			// show logon fail dialog
			if (!activity.connected && !activity.isSearching) {
				activity.handler.sendEmptyMessage(3);
				activity.watchdogActive = false;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
}
