package com.belralin.docviewer;

import android.graphics.Bitmap;

/**
 * A picture a graphic element fills with, kept with the file it was decoded from.
 */
public class enhanceimg {
	public Bitmap bitmap;
	public String path;
}
