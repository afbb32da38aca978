/*
 * Callback through which the Save As dialog hands the chosen folder or file path back to its
 * caller.
 */
package com.belralin;

public interface PathChangedListener {
	public void pathChangedListener(String savePath);
}
