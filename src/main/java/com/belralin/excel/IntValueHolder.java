/*
 * Wraps an int whose equals and hashCode depend only on that value, so holders with equal values
 * match as hash keys.
 */
package com.belralin.excel;

public class IntValueHolder {
	private int value;

	public IntValueHolder(int value) {
		this.value = value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object other) {
		return ((other instanceof IntValueHolder) ? ((IntValueHolder)other).value == this.value : false);
	}

	@Override
	public int hashCode() {
		return this.value;
	}
}
