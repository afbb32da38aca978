package com.belralin.everbox.entity;

/**
 * A folder of the cloud box as the server lists it (read by Gson from the "docFiles" list).
 * status is 0 while valid and 1 in the recycle bin; parentRoot is the id of the folder holding
 * it, 0 for the top.
 */
public class DirFile {
	int dirId;
	String dirName;
	int parentRoot;
	int status;
	int dirSize;

	public int getDirId() {
		return dirId;
	}

	public String getDirName() {
		return dirName;
	}

	public int getParentRoot() {
		return parentRoot;
	}

	public int getStatus() {
		return status;
	}

	public int getDirSize() {
		return dirSize;
	}
}
