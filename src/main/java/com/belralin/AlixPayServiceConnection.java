/*
 * Passes the pay service's bound interface to a shared payer and wakes the thread that is waiting
 * for it.
 */
package com.belralin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

class AlixPayServiceConnection implements ServiceConnection{

	final MobileSecurePayer payer;
	
	 AlixPayServiceConnection(MobileSecurePayer payer)
	 {
		 this.payer = payer;
	 }
	public void onServiceConnected(ComponentName name, IBinder bonder) {
		synchronized (payer.lock) {
			// Set inside the lock that PayTask checks, so the notify cannot fall between that
			// thread's null check and its wait.
			payer.mAlixPay = IAlixPay.Stub.asInterface(bonder);
			// wake up the pay thread waiting for the service binding
			payer.lock.notify();
		}
	}

	public void onServiceDisconnected(ComponentName name) {
		payer.mAlixPay = null;
	}

}
