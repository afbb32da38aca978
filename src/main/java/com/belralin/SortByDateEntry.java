/*
 * Comparable wrapper for FileSorter that orders files by lastModified, oldest first, with equal
 * times comparing as 0.
 */
package com.belralin;

import java.io.File;

class SortByDateEntry implements Comparable
	{
		final FileSorter sorter;
		public File file;

		public SortByDateEntry(FileSorter sorter, File f) 
		{
			this.sorter = sorter;
			file = f;
		}

		public int compareTo(Object o) 
		{
			SortByDateEntry sn = (SortByDateEntry) o;
			return (file.lastModified() > sn.file.lastModified()) ? 1
					: ((file.lastModified() < sn.file.lastModified()) ? -1 : 0);
		}
	}
