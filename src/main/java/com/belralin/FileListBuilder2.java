/*
 * Turns a directory listing into RecentFileItem rows for the activity. The constructor splits
 * visible entries into folder and file FileEntry lists. buildItemList then sorts both groups and,
 * depending on activity.detailView, emits either detail rows or grid rows. Detail rows put folders
 * first, then files with date and size. Grid rows put files first, then folders, walking both
 * arrays backwards. pathMode decides whether file rows carry an absolute path.
 */
package com.belralin;

import com.belralin.docviewer.Constant;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class FileListBuilder2 {
	private List files;
	private List folderEntries;

	final RecentFileActivity activity;

	private int pathMode;

	public FileListBuilder2(RecentFileActivity recentFileActivity, File[] fileList, int pathMode, int sortOrder) {
		activity = recentFileActivity;

		this.pathMode = pathMode;
		int i = fileList.length;

		this.files = new ArrayList();
		this.folderEntries = new ArrayList();
		for (int j = 0; j < i; j++) {
			// Hidden entries are dropped here, so they never reach either list.
			if (fileList[j].isHidden())
				continue;
			// Folders always get sort order 0; files get sortOrder.
			if (fileList[j].isDirectory()) {
				this.folderEntries
						.add(new FileEntry(this, fileList[j], 0));
			} else {
				this.files.add(new FileEntry(this, fileList[j], sortOrder));
			}
		}
	}

	/**
	 * Picks a unit once the value reaches 0.8 of it. 1,000,000 bytes is at least 838860.8, so it
	 * prints 1000000/1048576 as "0.95M". 900 bytes passes 819.2 and prints "0.88K". 0 prints
	 * "0Byte" and 500 prints "500Bytes". "#.##" keeps at most two decimals.
	 */
	private String formatSize(long bytes) {
		return bytes >= 838860.8 ? new StringBuilder(String
				.valueOf(new DecimalFormat("#.##").format(bytes
						/ 1048576.0D)))
				.append("M").toString() : bytes >= 819.2 ? new StringBuilder(
				String.valueOf(new DecimalFormat("#.##").format(bytes / 1024.0D)))
				.append("K").toString()
				: 0L == bytes ? new StringBuilder(
						String.valueOf(new DecimalFormat("#.##")
								.format(bytes))).append("Byte").toString()
						: new StringBuilder(
								String.valueOf(new DecimalFormat("#.##")
										.format(bytes))).append("Bytes")
								.toString();
	}

	public ArrayList buildItemList() {
		ArrayList itemList = new ArrayList();
		FileEntry[] folderArray = new FileEntry[this.folderEntries.size()];
		FileEntry[] fileArray = new FileEntry[this.files.size()];
		// Both lists are copied to arrays and sorted with FileEntry.compareTo before any row is
		// built.
		this.folderEntries.toArray(folderArray);
		Arrays.sort(folderArray);
		this.files.toArray(fileArray);
		Arrays.sort(fileArray);

		if (activity.detailView) {
			for (int i = 0; i < folderArray.length; i++) {
				RecentFileItem folderItem = new RecentFileItem(activity);
				folderItem.name = folderArray[i].file.getName();
				folderItem.isFolder = true;
				itemList.add(folderItem);
			}
			for (int j = 0; j < fileArray.length; j++) {
				RecentFileItem fileItem = new RecentFileItem(activity);
				fileItem.name = fileArray[j].file.getName();
				// A file that no longer exists gets "-" for both date and size instead of values
				// from lastModified and length.
				if (fileArray[j].file.exists()) {
					fileItem.modifiedTime = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm")
							.format(Long.valueOf(fileArray[j].file
									.lastModified()));
					fileItem.size = formatSize(fileArray[j].file
							.length());
				} else {
					fileItem.modifiedTime = "-";
					fileItem.size = "-";
				}
				// Only file rows get an absolute path, and only when pathMode is nonzero; folder
				// rows keep fullPath null.
				if (pathMode != 0)
					fileItem.fullPath = fileArray[j].file
							.getAbsolutePath();
				itemList.add(fileItem);
			}
			return itemList;
		}

		// Grid view lists files first, then folders, each in reverse sorted order. Folders here
		// are flagged isFolder.
		for (int k = fileArray.length; k > 0; k--) {
			RecentFileItem fileItem = new RecentFileItem(activity);
			fileItem.name = fileArray[(k - 1)].file
					.getName();
			// The important flag is set only in grid view, when the file's absolute path occurs in
			// the important-file string.
			if (Constant.importantfile.strImportantFile
					.contains(fileArray[(k - 1)].file.getAbsolutePath()))
				fileItem.important = true;
			if (pathMode != 0)
				fileItem.fullPath = fileArray[(k - 1)].file
						.getAbsolutePath();
			itemList.add(fileItem);
		}
		for (int m = folderArray.length; m > 0; m--) {
			RecentFileItem folderItem = new RecentFileItem(activity);
			folderItem.name = folderArray[(m - 1)].file
					.getName();
			folderItem.isFolder = true;
			itemList.add(folderItem);
		}
		return itemList;
	}
}
