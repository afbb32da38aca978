/*
 * Final logon timer that wakes every ten seconds while timeoutActive holds. If there is still no
 * connection, it sends message 4 with arg1 1, which makes the handler finish the activity, and
 * then stops.
 */
package com.belralin.network;

import android.os.Message;

class LogonTimeoutThread extends Thread {
FtpLogonOkListener owner;
LogonTimeoutThread(FtpLogonOkListener owner) {
this.owner = owner;
}
public void run() {
	while (owner.activity.timeoutActive) {
		try {
			sleep(10000L);
			if (!owner.activity.connected) {
				Message msg = Message.obtain();
				msg.arg1 = 1;
				msg.what = 4;
				owner.activity.handler.sendMessage(msg);
				owner.activity.timeoutActive = false;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
}
