package com.belralin;

/**
 * Told the colour that the user picked in a colour picker.
 */
public interface ColorChangeListener {

	public void colorChanged(int color);
}
