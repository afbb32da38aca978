package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the service interface of the Alipay secure payment plugin (an app of its own on a
 * device, reached through bindService): the members the program calls, with the usual Stub that
 * turns a bound IBinder into the interface.
 */
public interface IAlixPay extends IInterface {

	/** Pays the order; answers resultStatus={..};memo={..};result={..}. */
	String Pay(String orderInfo) throws RemoteException;

	void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

	void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

	abstract class Stub extends Binder implements IAlixPay {
		static final String DESCRIPTOR = "com.alipay.android.app.IAlixPay";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The interface of a bound service, or null when there is none. */
		public static IAlixPay asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof IAlixPay ? (IAlixPay) local : null;
		}

		public IBinder asBinder() {
			return this;
		}
	}
}
