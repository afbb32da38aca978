package com.belralin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

/**
 * Pays one order through the Alipay secure payment plugin: binds the plugin's pay service and
 * runs a PayTask, which hands the plugin's answer to the caller's handler.
 */
public class MobileSecurePayer {
	static final String TAG = "MobileSecurePayer";

	/** PayTask waits on it until AlixPayServiceConnection has set mAlixPay. */
	final Object lock = new Object();
	IAlixPay mAlixPay = null;
	boolean mbPaying = false;
	Activity mActivity = null;
	final IRemoteServiceCallback mCallback = new IRemoteServiceCallback.Stub();
	final ServiceConnection mAlixPayConnection = new AlixPayServiceConnection(this);

	/**
	 * Starts paying orderInfo; the answer reaches callback as a message of the given what. False
	 * while an earlier payment is still running.
	 */
	public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		if (mbPaying)
			return false;
		mbPaying = true;
		mActivity = activity;
		if (mAlixPay == null)
			mActivity.bindService(new Intent(IAlixPay.class.getName()).setPackage(MobileSecurePayHelper.PLUGIN_PACKAGE), mAlixPayConnection,
					Context.BIND_AUTO_CREATE);
		new Thread(new PayTask(this, orderInfo, what, callback)).start();
		return true;
	}
}
