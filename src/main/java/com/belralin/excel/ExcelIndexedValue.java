/*
 * Pairs an index, stored in the inherited mindex field, with an int value that only the
 * constructor sets.
 */
package com.belralin.excel;

public class ExcelIndexedValue extends CellIndex {
	private int value = 0; 
	
	public ExcelIndexedValue(int index, int value) {
		this.mindex = index;
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
