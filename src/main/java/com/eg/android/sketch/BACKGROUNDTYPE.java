/*
 * Int codes differ from declaration order: WHITE is 0 and TRANSPARENT is 1.
 */
package com.eg.android.sketch;

public enum BACKGROUNDTYPE {
	TRANSPARENT(1),
	WHITE(0),
	EXISTIMAGE(2);
	
	private final int val;
	BACKGROUNDTYPE(int v){
		val = v;
	}
	
	public int getIntValue() {
		return val;
	}
;
}
