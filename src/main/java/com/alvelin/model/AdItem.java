/*
 * Plain holder of an item's drawable, title, description, integer code and URL.
 */
package com.alvelin.model;

import android.graphics.drawable.Drawable;

public class AdItem {
	public Drawable icon;
	public String title;
	public String description;
	public int code;
	public String url;
}
