package com.eg.anprint.Finder;

import android.graphics.drawable.Drawable;

/**
 * One row of a file list: an icon, the shown name, the full path and a second line (size and
 * date, or the up-level text).
 */
public class IconText {

	private Drawable icon;
	private String text;
	public String fullpath_name;
	public String subString;

	public IconText(Drawable icon, String text, String fullpath_name, String subString) {
		this.icon = icon;
		this.text = text;
		this.fullpath_name = fullpath_name;
		this.subString = subString;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getText() {
		return text;
	}
}
