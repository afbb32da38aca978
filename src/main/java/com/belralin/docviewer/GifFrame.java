package com.belralin.docviewer;

import android.graphics.Bitmap;

/**
 * GifFrame 结点对象，一个结点表示一个图片.  本类中使用的是链表结构 
 */
public class GifFrame {

	//GifFrame 是一个链表
	public GifFrame nextFrame = null; //后继结点
	public Bitmap image;
	public int delay ;
	
	/**
	 * di is stored as this frame's delay; nextFrame starts null.
	 */
	public GifFrame(Bitmap im, int di) {
		image = im;
		delay = di;
	}
}
