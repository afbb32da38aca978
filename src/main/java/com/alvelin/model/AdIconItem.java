/*
 * Plain holder of an icon drawable, title, description, integer code and URL.
 */
package com.alvelin.model;

import android.graphics.drawable.Drawable;

public class AdIconItem {
	public Drawable icon;
	public String title;
	public String description;
	public int code;
	public String url;
}
