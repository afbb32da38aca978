/*
 * Wraps a File so Arrays.sort can order it by the column chosen at construction.
 */
package com.belralin;

import com.belralin.docviewer.Constant;

import java.io.File;

class FileSortItem implements Comparable {

	public File file;
	final FileListBuilder loader;
	private int sortType = 0;

	public FileSortItem(FileListBuilder loader, File f, int sorttype) {
		this.loader = loader;
		file = f;
		sortType = sorttype;

	}

	@Override
	public int compareTo(Object other) {
		int res = -1;

		// Each case compares by name ignoring case, modification time, Constant.docType code or
		// length, returning 1, -1 or 0; any other sort type gives -1 for every pair.
		switch (sortType) {
		// order by name, ignoring case
		case 0:
			FileSortItem i0 = (FileSortItem) other;
			// For example a.doc against B.doc gives -1, so names sort case-insensitively.
			res = (file.getName().compareToIgnoreCase(i0.file.getName()) > 0) ? 1
					: ((file.getName().compareToIgnoreCase(i0.file.getName()) < 0) ? -1
							: 0);
			break;
		// order by time
		case 1:
			FileSortItem i1 = (FileSortItem) other;
			res = (file.lastModified() > i1.file.lastModified()) ? 1 : ((file
					.lastModified() < i1.file.lastModified()) ? -1 : 0);
			break;
		// order by type
		case 2:
			FileSortItem i2 = (FileSortItem) other;
			int fileTypeOne = Constant.docType(file.getName());
			int fileTypeTwo = Constant.docType(i2.file.getName());
			// Only the numeric type codes compare, so files with the same code keep their listing
			// order, since Arrays.sort on objects is stable.
			res = fileTypeOne > fileTypeTwo ? 1
					: (fileTypeOne < fileTypeTwo ? -1 : 0);
			break;
		// order by size
		case 3:
			FileSortItem i3 = (FileSortItem) other;
			res = (file.length() > i3.file.length()) ? 1 : ((file.length() < i3.file
					.length()) ? -1 : 0);
			break;
		}

		return res;

	}

}
