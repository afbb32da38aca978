package com.belralin.docviewer;

/**
 * Told by GifDecoder as frames are decoded: frameIndex counts from 1 and is -1 once the whole
 * file is decoded; parseStatus is false when the file could not be read.
 */
public interface GifAction {
	public void parseOk(boolean parseStatus, int frameIndex);
}
