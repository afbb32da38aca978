package com.belralin.docviewer.powerpoint;

/**
 * A bulleted line of a text box: the bullet character (fname) and the line's index (number).
 */
public class NyBean {
	private String fname;
	private int number;

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
