/*
 * Turns a directory listing into the FileItem rows the explorer shows. The constructor drops
 * hidden entries and wraps the rest in FileSortItem: directories are always sorted by name, files
 * by the given sort column. buildFileItems then sorts both groups. In ascending order it emits
 * directories before files; in descending order it emits reversed files before reversed
 * directories.
 */
package com.belralin;

import com.belralin.docviewer.Constant;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class FileListBuilder {

	final HYFFileExploreGridList exploreList;
	private int pathMode = 0;// non-zero: items carry their absolute path
	private List fileItems = null;
	private List dirItems = null;

	@SuppressWarnings("unchecked")
	public FileListBuilder(HYFFileExploreGridList explorelist, File[] files,
			int pathmode, int col) {
		exploreList = explorelist;
		pathMode = pathmode;
		int len = files.length;
		fileItems = new ArrayList();
		dirItems = new ArrayList();
		for (int i = 0; i < len; i++) {
			if (files[i].isHidden()) {
				continue;
			} else if (files[i].isDirectory()) {
				// Sort type 0 keeps directories in name order whatever column is chosen.
				FileSortItem dir = new FileSortItem(this, files[i], 0);
				dirItems.add(dir);
			} else {
				FileSortItem file = new FileSortItem(this, files[i], col);
				fileItems.add(file);
			}
		}
	}

	// human readable size text
	private String formatSize(long byteSize) {

		// Units switch at 0.8 of the next unit: 900000 bytes gives 0.86M, 1000 bytes 0.98K, 500
		// bytes 500Bytes and 0 gives 0Byte; #.## keeps at most two decimals.
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		if (byteSize >= 838860.8) {
			return decimalFormat.format((double) byteSize / 1024 / 1024) + "M";
		} else if (byteSize >= 819.2) {
			return decimalFormat.format((double) byteSize / 1024) + "K";
		} else if (byteSize == 0) {
			return decimalFormat.format(byteSize) + "Byte";
		} else {
			return decimalFormat.format((double) byteSize) + "Bytes";
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList buildFileItems() {
		ArrayList items = new ArrayList();

		FileSortItem[] dirs = new FileSortItem[dirItems.size()];
		FileSortItem[] files = new FileSortItem[fileItems.size()];
		dirItems.toArray(dirs);
		// Arrays.sort uses FileSortItem.compareTo, so the order depends on each item's sort type.
		Arrays.sort(dirs);
		fileItems.toArray(files);
		Arrays.sort(files);
		if (exploreList.isAscending) {

			int len = dirs.length;

			for (int i = 0; i < len; i++) {
				FileItem item = new FileItem(exploreList);
				item.name = dirs[i].file.getName();
				item.directory = true;
				items.add(item);
			}
			len = files.length;
			for (int i = 0; i < len; i++) {
				FileItem item = new FileItem(exploreList);
				item.name = files[i].file.getName();
				// Entries that vanished since listing get "-" for date and size.
				if (files[i].file.exists()) {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					item.modifiedDate = sdf.format(files[i].file.lastModified());
					item.sizeText = formatSize(files[i].file.length());
				} else {
					item.modifiedDate = "-";
					item.sizeText = "-";
				}

				// The mark comes from the absolute path being present in the saved important-file
				// list.
				if (Constant.importantfile.strImportantFile.contains(files[i].file
						.getAbsolutePath())) {
					item.important = true;
				}
				// fullPath stays null unless path mode is non-zero.
				if (pathMode!=0) {
					item.fullPath=files[i].file.getAbsolutePath();
				}
				items.add(item);
			}
			return items;
		} else {
			int len = files.length;
			// Descending order walks the sorted arrays from the end; these rows get only name,
			// mark and path, with no date or size text.
			for (int i = len; i > 0; i--) {
				FileItem item = new FileItem(exploreList);
				item.name = files[i - 1].file.getName();
				if (Constant.importantfile.strImportantFile
						.contains(files[i - 1].file.getAbsolutePath())) {
					item.important = true;
				}
				if (pathMode!=0) {
					item.fullPath=files[i - 1].file.getAbsolutePath();
				}
				items.add(item);
			}
			len = dirs.length;
			for (int i = len; i > 0; i--) {
				FileItem item = new FileItem(exploreList);
				item.name = dirs[i - 1].file.getName();
				item.directory = true;
				items.add(item);
			}
			return items;

		}
	}
}
