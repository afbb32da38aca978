package com.belralin.docviewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * The one place pictures of documents and slides are decoded, from a file or from bytes, with the
 * caller's options (bounds only, sample size, colour depth).
 */
public class BitmapManager {
	private static final BitmapManager sManager = new BitmapManager();

	public static BitmapManager instance() {
		return sManager;
	}

	public Bitmap decodeFile(File file, BitmapFactory.Options options) {
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	public Bitmap decodeFile(byte[] data, BitmapFactory.Options options) {
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
