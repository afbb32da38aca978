/*
 * Maps each width to an int from 1 to 4, which is one more than its ordinal.
 */
package com.eg.android.sketch;

public enum PENWIDTH {
	WIDTH1(1),
	WIDTH2(2),
	WIDTH3(3),
	WIDTH4(4);
	private final int val;
	PENWIDTH(int v){
		val = v;
	}
	
	public int getIntValue() {
		return val;
	}
}
