/*
 * Three GIF display strategies, each carrying a fixed integer code.
 */
package com.belralin.docviewer;

/**
 * Gif显示策略枚举类型
 */
public enum GifImageType {
	WAIT_FINISH(0),
	SYNC_DECODER(1), COVER(2);
	
	GifImageType(int i) {
		nativeInt = i;
	}
	
	final int nativeInt;
}
