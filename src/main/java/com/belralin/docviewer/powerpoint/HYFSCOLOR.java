/*
 * Holds a float position and an int colour value, both 0 at construction, and clones field by
 * field through Object.clone.
 */
package com.belralin.docviewer.powerpoint;

public class HYFSCOLOR implements Cloneable {
	float pos;
	int sColor;
	public HYFSCOLOR(){
		pos = 0.0f;
		sColor = 0;
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		return (HYFSCOLOR)super.clone();
	}
	public float getpos(){return pos;}
	public int getsColor(){return sColor;}
}
