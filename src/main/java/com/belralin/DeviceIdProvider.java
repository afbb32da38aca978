package com.belralin;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The ids of this device that the program sends to its servers: the phone's device id (IMEI) and
 * the CPU's serial number.
 */
public class DeviceIdProvider {

	/** The phone's device id; where the phone gives none, the device's Android id; never null. */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	/** The "Serial" line of /proc/cpuinfo, or sixteen zeros when there is none. */
	public static String getHardwareId() {
		String serial = "0000000000000000";
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.contains("Serial") && line.indexOf(':') >= 0) {
					serial = line.substring(line.indexOf(':') + 1).trim();
					break;
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return serial;
	}
}
