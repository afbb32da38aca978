/*
 * Holds one page's rendered Picture with its page number and a blank flag; clear() resets these to
 * page -1, blank, no picture.
 */
package com.belralin.docviewer.powerpoint;

import android.graphics.Picture;

public class PagePicture {
    public boolean m_isblank;
    public int m_pagenum;
    public Picture m_pagepic;

    PagePicture() {
    }

    public void clear() {
        this.m_pagenum = -1;
        this.m_isblank = true;
        this.m_pagepic = null;
    }

    public void pagePicture() {
        this.m_pagenum = -1;
        this.m_isblank = true;
        this.m_pagepic = null;
    }
}
