/*
 * Plain row record for the explorer: name, directory flag, optional absolute path, date and size
 * text, and the important mark.
 */
package com.belralin;

/**
 * unit the item contains fields;
 */

class FileItem {

	final HYFFileExploreGridList grid;

	public FileItem(HYFFileExploreGridList exploreList) {

		grid = exploreList;
	}

	public boolean directory = false;
	public String fullPath = null;
	public String modifiedDate = null;
	public String name = null;
	public String sizeText = null;
	public boolean important = false;

}
