/*
 * Pairs a recorded Picture with a page number and a blank flag.
 */
package com.belralin.docviewer;

import android.graphics.Picture;

class pagePicture {
	public boolean m_isblank;
	public int m_pagenum;
	public Picture m_pagepic;

	/**
	 * The reset state is page -1, blank, with no picture.
	 */
	public void clear() {
		m_pagenum = -1;
		m_isblank = true;
		m_pagepic = null;
	}
	
	public void pagePicture() {
		m_pagenum = -1;
		m_isblank = true;
		m_pagepic = null;
	}
}
