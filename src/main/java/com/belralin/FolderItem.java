/*
 * One row of the Save As folder list: the name shown to the user and the absolute path used for
 * navigation.
 */
package com.belralin;

class FolderItem {
	public String name;
	public String path;
	final SaveAsDialog owner;

	FolderItem(SaveAsDialog saveasdialog) {
		super();

		owner = saveasdialog;
	}
}
