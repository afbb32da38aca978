/*
 * Loads the native library once when the class initializes, trying a fixed app-private path first
 * and falling back to the system library search. It then exposes static wrappers that each forward
 * to one native method and rethrow any Exception unchanged. String arguments are turned into bytes
 * with the platform default charset before they cross into native code.
 */
package com.belralin.chm;

import com.belralin.DebugLog;

import java.io.File;

public class CHMReader {
	static {
		try {
			if (new File("/data/data/com.belralin.chm/lib/libchmreader.so")
					.exists())
				System.load("/data/data/com.belralin.chm/lib/libchmreader.so");
			else
				System.loadLibrary("chmreader");
		} catch (UnsatisfiedLinkError e) {
			// A load failure is only logged here, so the error shows up later as
			// UnsatisfiedLinkError on the first native call.
			DebugLog.log("HVnative====", "Can not load library");
			e.printStackTrace();
		}
	}

	public static int close(CHMHandler chm) {
		try {
			return closen(chm);
		} catch (Exception e) {
			throw e;
		}
	}

	// nativ function
	private static native int closen(CHMHandler chm);

	public static int open(CHMHandler chm, String name) {

		byte[] filename = name.getBytes();
		try {
			return openn(chm, filename);
		} catch (Exception e) {
			throw e;
		}
	}

	// nativ function
	private static native int openn(CHMHandler chm, byte[] name);

	public static int parse(CHMHandler chm, ChmFile targetchm) {
		try {
			return parsen(chm, targetchm);
		} catch (Exception e) {
			throw e;
		}
	}

	// nativ function
	private static native int parsen(CHMHandler chm, ChmFile targetchm);

	/**
	 * A null href throws NullPointerException from getBytes before the native call is reached.
	 */
	public static int parsespec(CHMHandler chm, ChmFile targetchm, String href) {
		try {
			return parsespecn(chm, targetchm, href.getBytes());
		} catch (Exception e) {
			throw e;
		}
	}

	// nativ function
	private static native int parsespecn(CHMHandler chm, ChmFile targetchm,
			byte[] href);

	public static int parsetocs(CHMHandler chm, ChmFile targetchm) {
		try {
			return parsetocsn(chm, targetchm);
		} catch (Exception e) {
			throw e;
		}
	}

	// nativ function
	private static native int parsetocsn(CHMHandler chm, ChmFile targetchm);

}
