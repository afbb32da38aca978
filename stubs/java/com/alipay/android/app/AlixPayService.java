package com.alipay.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the pay service of the Alipay secure payment plugin. It pays nothing: every order
 * is answered unpaid, in the plugin's answer form, with an empty (unsigned) result.
 */
public class AlixPayService extends Service {

	/** The plugin's answer to every order. */
	public static final String UNPAID = "resultStatus={4000};memo={The order was not paid.};result={}";

	@Override
	public IBinder onBind(Intent intent) {
		return new PayBinder();
	}

	static class PayBinder extends IAlixPay.Stub {
		public String Pay(String orderInfo) {
			return UNPAID;
		}

		public void registerCallback(IRemoteServiceCallback callback) {
		}

		public void unregisterCallback(IRemoteServiceCallback callback) {
		}
	}
}
