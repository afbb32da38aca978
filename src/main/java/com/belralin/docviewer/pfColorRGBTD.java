/*
 * Stores an RGB color as three 0–1 floats by dividing each 0–255 input by 255, with no clamping.
 */
package com.belralin.docviewer;

class pfColorRGBTD {
	float R;
	float G;
	float B;

	pfColorRGBTD(int R, int G, int B) {
		this.R = R / 255.0f;
		this.G = G / 255.0f;
		this.B = B / 255.0f;
	}

	public void setColor(int R, int G, int B) {
		this.R = R / 255.0f;
		this.G = G / 255.0f;
		this.B = B / 255.0f;
	}
};
