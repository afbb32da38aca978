/*
 * Wraps an integer handle passed to the native reader calls, where zero counts as empty.
 */
package com.belralin.chm;

public class CHMHandler {
	public int handle = 0;

	public CHMHandler() {
		handle = 0;
	}

	public CHMHandler(int handle) {
		this.handle = handle;
	}

	public boolean isEmpty() {
		return handle == 0;
	}

}
