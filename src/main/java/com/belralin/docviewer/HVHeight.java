/*
 * A mutable holder for one int height, which is 0 unless a value is given.
 */
package com.belralin.docviewer;

// height
public class HVHeight{
	public int height;
	public HVHeight() {height = 0; }
	public HVHeight(int h) {height = h; }
}
