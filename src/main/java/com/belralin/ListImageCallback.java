package com.belralin;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Receives a finished thumbnail and sets it on the list icon still tagged with that lower-cased
 * path; if no row carries the tag any more, or the bitmap is null, nothing changes.
 */
class ListImageCallback implements BitmapLoadCallback {

	final FileExploreAdapter adapter;

	ListImageCallback(final FileExploreAdapter fileExploreAdapter) {
		adapter = fileExploreAdapter;
	}

	@Override
	public void onBitmapLoaded(String imagePath, Bitmap bmp) {
		ImageView imageShow = (ImageView) adapter.list.listView
				.findViewWithTag(imagePath);
		if (imageShow != null && bmp != null) {
			imageShow.setImageBitmap(bmp);
		}

	}

}
