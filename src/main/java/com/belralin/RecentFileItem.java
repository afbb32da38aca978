/*
 * Plain row model filled by FileListBuilder2 and read by the list adapter and the thumbnail
 * cleanup; every field starts null or false.
 */
package com.belralin;

class RecentFileItem {
	public String fullPath;
	public boolean important;
	public boolean isFolder;
	public String modifiedTime;
	public String name;
	public String size;

	final RecentFileActivity activity;

	public RecentFileItem(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;

		this.name = null;
		this.modifiedTime = null;
		this.fullPath = null;
		this.important = false;
		this.size = null;
		this.isFolder = false;
	}
}
