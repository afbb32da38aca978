/*
 * Java binding to a native SNMP library that discovers network printers and queries their status,
 * identity, port 9100 settings and capabilities. The static initializer loads the library once,
 * when the class initializes, and only logs a link failure, so the class still loads but its
 * native methods then cannot be bound. Results come back from native code as instances of the
 * three inner classes, or as plain ints for FindNetPrinter and the capability checks.
 * GetPrinterInfo looks a printer up by integer index rather than by address.
 */
package com.eg.android.NetSearch;

import android.util.Log;

public class SNMP {
	private static final String LOG_TAG = "SNMP Module";

	public static final int CUPS_TC_langPCL = 0x1;
	public static final int electrophotographicLED = 3;
	public static final int electrophotographicLaser = 4;
	public static final int electrophotographicOther = 5;
	public static final int inkjetAqueous = 12;
	public static final int inkjetSolid = 13;
	public static final int inkjetOther = 14;

	static {
		try {
			Log.i(LOG_TAG, "Loading libsnmp.so...");
			System.loadLibrary("snmp");
		} catch (UnsatisfiedLinkError exception) {
			Log.d(LOG_TAG, "Failed to load libsnmp.so", exception);
		}
	}

	/**
	 * SNMP status information structure
	 */
	public class EGPRINTERSTS {
		public int prnStatus;
		public int prnDetectedErrorState;

		/**
		 * Being a non-static inner class, its JNI constructor takes an enclosing SNMP instance
		 * ahead of the two ints.
		 */
		public EGPRINTERSTS(int prnStatus, int prnDetectedErrorState) {
			this.prnStatus = prnStatus;
			this.prnDetectedErrorState = prnDetectedErrorState;
		}

	}

	/**
	 * Printer infomation structure
	 */
	public class EGPRINTERINFO {
		public String ip;
		public String sysName;
		public String sysDescrition;
		public String MakeModel;
		public String deviceId;
		public String deviceLocation;

		public EGPRINTERINFO(String ip, String sysName, String sysDescrition, String makeModel, String deviceId, String deviceLocation) {
			this.ip = ip;
			this.sysName = sysName;
			this.sysDescrition = sysDescrition;
			this.MakeModel = makeModel;
			this.deviceId = deviceId;
			this.deviceLocation = deviceLocation;
		}
	}

	public class EGPort9100Info {
		public int enable;
		public int port;

		public EGPort9100Info(int enable, int port) {
			this.enable = enable;
			this.port = port;
		}
	}

	public native EGPort9100Info get9100PortInfo(String ip);

	public native EGPRINTERSTS GetPrinterStatus(String ip);

	public native EGPRINTERINFO GetPrinterInfo(int index);

	public native int FindNetPrinter();

	public native int isPCLSupported(String ip);

	public native int isColorSupported(String ip);

	public native int isDuplexSupported(String ip);

	public native int GetMarkerTechSupported(String ip);
}
