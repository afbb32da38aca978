package com.belralin;

import android.graphics.Bitmap;

/**
 * Told when BackgroundQueue has made the thumbnail of a picture.
 */
interface BitmapLoadCallback {

	void onBitmapLoaded(String imagePath, Bitmap bmp);
}
