/*
 * Runs a payment on a worker thread. It waits on the payer's lock until the service connection has
 * stored the pay interface, then registers the payer's callback and calls Pay with the order text.
 * Afterwards it clears the paying flag, unregisters the callback, unbinds the service and posts
 * the response under the given what code. An exception instead posts its toString() under the same
 * code, so the handler gets a message either way.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

class PayTask implements Runnable {

	final MobileSecurePayer payer;

	private final String payText;
	private final int messageWhat;
	private final Handler handler;

	PayTask(MobileSecurePayer payer, String payText, int messageWhat,
			Handler handler) {
		this.payer = payer;
		this.payText = payText;
		this.messageWhat = messageWhat;
		this.handler = handler;
	}

	public void run() {
		try {

			String rsp = null;
			// wait until the pay service has been bound
			synchronized (payer.lock) {
				if (payer.mAlixPay == null) {

					// wait releases the lock, so onServiceConnected can take it and notify.
					payer.lock.wait();

				}
			}

			payer.mAlixPay.registerCallback(payer.mCallback);

			rsp = payer.mAlixPay.Pay(payText);
			DebugLog.log(MobileSecurePayer.TAG, "After Pay: " + rsp);
			payer.mbPaying = false;
			payer.mAlixPay.unregisterCallback(payer.mCallback);
			payer.mActivity.unbindService(payer.mAlixPayConnection);
			Message msg = new Message();
			msg.what = messageWhat;
			msg.obj = rsp;
			handler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = messageWhat;
			msg.obj = e.toString();
			handler.sendMessage(msg);
		}
	}
}
