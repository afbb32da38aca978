/*
 * An entry in GraphDrawer's image table, pairing an image path with its bitmap, sample size and
 * lock flag.
 */
package com.belralin.excel;

import android.graphics.Bitmap;

class ImageSlot
{
	final GraphDrawer owner;
	Bitmap bitmap;
	String imagePath;
	int sampleSize;
	boolean locked;

	ImageSlot(GraphDrawer drawer)
	{
		owner = drawer;

		bitmap = null;
		imagePath = null;
		sampleSize = 0;
		locked = false;
	}
}
