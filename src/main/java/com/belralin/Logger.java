package com.belralin;

/** The log calls of the viewer and the file screens, written to the program's log. */
public class Logger {

	public static void log(String tag, String msg) {
		DebugLog.log(tag, msg);
	}

	public static void debug(String tag, String msg) {
		DebugLog.debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		DebugLog.info(tag, msg);
	}
}
