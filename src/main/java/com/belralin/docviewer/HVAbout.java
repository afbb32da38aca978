/*
 * Holds about-screen text, decoded from GBK bytes; setabout throws if that charset is unsupported.
 */
package com.belralin.docviewer;

import java.io.UnsupportedEncodingException;

/**
 * 关于
 */
public class HVAbout {
	public String aboutcontent;

	public String getabout() {
		return aboutcontent;
	}

	public void setabout(byte[] abou) throws UnsupportedEncodingException {
		this.aboutcontent = new String (abou,"GBK");
	}
}
