/*
 * Gives each pen style an int code from 0 to 2, in declaration order.
 */
package com.eg.android.sketch;

public enum TOOLPENTYPE {
	PEN_PENCIL(0),
	PEN_PEN(1),
	PEN_HIGHLIGHTER(2);
	
	private final int val;
	TOOLPENTYPE(int v){
		val = v;
	}
	
	public int getIntValue() {
		return val;
	}

}
