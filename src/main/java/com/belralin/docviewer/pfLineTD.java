/*
 * An ordered polyline of pfPointTD values, where addPoint appends to the end. getPointList hands
 * out the live Vector, so changes to it change this line.
 */
package com.belralin.docviewer;

import java.util.Vector;

public class pfLineTD {
	Vector points;

	public pfLineTD() {
		points = new Vector();
	}

	public void addPoint(float in_t, float in_s) {
		points.add(new pfPointTD(in_t, in_s));
	}

	int getPointNum() {
		return points.size();
	}

	float getX(int n) {
		return ((pfPointTD) points.get(n)).getX();
	}

	float getY(int n) {
		return ((pfPointTD) points.get(n)).getY();
	}
	
	public Vector getPointList() {
		return points;
	}
};
