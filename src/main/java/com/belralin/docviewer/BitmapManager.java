package com.belralin.docviewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The one place pictures of documents and slides are decoded, from a file or from bytes, with the
 * caller's options (bounds only, sample size, colour depth).
 */
public class BitmapManager {
	private static final BitmapManager sManager = new BitmapManager();

	public static BitmapManager instance() {
		return sManager;
	}

	public Bitmap decodeFile(File file, BitmapFactory.Options options) throws IOException {
		return decode(new FileInputStream(file), options);
	}

	public Bitmap decodeFile(byte[] data, BitmapFactory.Options options) throws IOException {
		return decode(new ByteArrayInputStream(data), options);
	}

	private static Bitmap decode(InputStream in, BitmapFactory.Options options) throws IOException {
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}
}
