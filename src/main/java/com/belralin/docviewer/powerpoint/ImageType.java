/*
 * Integer codes for picture formats: 0 means no image, and 1 to 6 name the stored format.
 */
package com.belralin.docviewer.powerpoint;

public class ImageType
{
	public static final int IMG_NONE = 0;
	public static final int IMG_BMP = 1;
	public static final int IMG_JPG = 2;
	public static final int IMG_PNG = 3;
	public static final int IMG_EMF = 4;
	public static final int IMG_WMF = 5;
	public static final int IMG_PICT = 6;
}
