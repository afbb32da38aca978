/*
 * One immutable-through-getters x, y point; the public fields can still be written directly.
 */
package com.belralin.docviewer;

public class pfPointTD {
	public float fx;
	public float fy;

	pfPointTD(float in_t, float in_s) {
		fx = in_t;
		fy = in_s;
	}

	float getX() {
		return fx;
	}

	float getY() {
		return fy;
	}
	public String toString() {
		return "pfPointTD [fx=" + fx + ", fy=" + fy + "]";
	}
};
