/*
 * Sorts local File objects. compare casts both arguments to File and hands them to
 * compareByModified, so any other element type throws ClassCastException.
 */
package com.belralin.network.remote;

import java.io.File;
import java.util.Comparator;

class FileTimeComparator implements Comparator{

	@Override
	public int compare(Object object1, Object object2) {
		return compareByModified((File)object1, (File)object2);
	}
	
	/**
	 * Directories come first, then newer modification times; equal times return 0.
	 */
	public int compareByModified(File file1, File file2) {
		// Starts at 1, so the result is 1 when file2 is the directory or when file1 is older. For
		// example, times 200 and 100 give -1, so the newer file1 sorts first.
		int result = 1;
		if (file1.isDirectory() != file2.isDirectory()
				&& file1.isDirectory() == !file2.isDirectory()) {
			if (file1.isDirectory())
				result = -1;
		} else {
			if (file1.lastModified() > file2.lastModified())
				result = -1;
			else if (file1.lastModified() == file2.lastModified())
				result = 0;
		}
		return result;
	}
}
