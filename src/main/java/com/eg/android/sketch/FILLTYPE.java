/*
 * Gives each fill choice an int code from 0 to 3, in declaration order.
 */
package com.eg.android.sketch;

public enum FILLTYPE {
	OUT_ONLY(0),
	INNER_ONLY(1),
	OUT_INNER(2),
	NONE(3);
	
	private final int val;
	FILLTYPE(int v){
		val = v;
	}
	
	public int getIntValue() {
		return val;
	}
}
