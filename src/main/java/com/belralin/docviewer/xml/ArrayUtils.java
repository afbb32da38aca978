/*
 * Produces a resized copy of a boolean, byte, char, int or String array: each overload allocates a
 * new array of length newlen and copies the first oldlen elements into it, leaving the remaining
 * slots at the type's default value.
 */
package com.belralin.docviewer.xml;

public abstract class ArrayUtils {

	public static boolean[] createCopy(boolean[] oldarr, int oldlen, int newlen) {
		final boolean[] newarr = new boolean[newlen];
		// Skipping the copy when oldlen is zero or negative lets oldarr be null in that case; an
		// oldlen above newlen or above oldarr.length makes arraycopy throw.
		if (oldlen > 0)
			System.arraycopy(oldarr, 0, newarr, 0, oldlen);
		return newarr;
	}

	public static byte[] createCopy(byte[] oldarr, int oldlen, int newlen) {
		final byte[] newarr = new byte[newlen];
		if (oldlen > 0)
			System.arraycopy(oldarr, 0, newarr, 0, oldlen);
		return newarr;
	}

	public static char[] createCopy(char[] oldarr, int oldlen, int newlen) {
		final char[] newarr = new char[newlen];
		if (oldlen > 0)
			System.arraycopy(oldarr, 0, newarr, 0, oldlen);
		return newarr;
	}

	public static int[] createCopy(int[] oldarr, int oldlen, int newlen) {
		final int[] newarr = new int[newlen];
		if (oldlen > 0)
			System.arraycopy(oldarr, 0, newarr, 0, oldlen);
		return newarr;
	}

	public static String[] createCopy(String[] oldarr, int oldlen, int newlen) {
		final String[] newarr = new String[newlen];
		if (oldlen > 0)
			System.arraycopy(oldarr, 0, newarr, 0, oldlen);
		return newarr;
	}
}
