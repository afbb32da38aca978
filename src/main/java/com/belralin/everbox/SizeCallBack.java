/*
 * Called by the layout listener; getViewSize writes each child's width and height into dimensions.
 */
package com.belralin.everbox;

public interface SizeCallBack {
	public void onGlobalLayout();
	public void getViewSize(int idx,int width,int height,int[]dimensions);
}
