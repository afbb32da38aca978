package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the callback interface that the Alipay secure payment plugin is handed while it
 * pays. The stand-in plugin calls nothing back, so the interface holds no calls.
 */
public interface IRemoteServiceCallback extends IInterface {

	class Stub extends Binder implements IRemoteServiceCallback {
		static final String DESCRIPTOR = "com.alipay.android.app.IRemoteServiceCallback";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public IBinder asBinder() {
			return this;
		}
	}
}
