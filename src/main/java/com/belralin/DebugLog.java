package com.belralin;

import android.util.Log;

/**
 * The program's log: each call writes one line under its tag to Android's log, at the level that
 * its name says.
 */
public class DebugLog {

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logDebug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void b(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void trace(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logEvent(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void banner(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void warning(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void logWarning(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
