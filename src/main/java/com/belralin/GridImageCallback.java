/*
 * Receives a finished thumbnail and sets it on the grid icon still tagged with that lower-cased
 * path; if no cell carries the tag any more, or the bitmap is null, nothing changes.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.widget.ImageView;

class GridImageCallback implements BitmapLoadCallback {

	final FileExploreAdapter adapter;

	GridImageCallback(final FileExploreAdapter fileExploreAdapter) {
		adapter = fileExploreAdapter;
	}

	@Override
	public void onBitmapLoaded(String imagePath, Bitmap bmp) {
		ImageView imageShow = (ImageView) adapter.list.gridView
				.findViewWithTag(imagePath);
		if (imageShow != null && bmp != null) {
			imageShow.setImageBitmap(bmp);
		}

	}

}
