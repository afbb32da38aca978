/*
 * Orders files by length in bytes, smallest first; a missing file reports length 0 and sorts
 * first.
 */
package com.belralin;

import java.io.File;

class SortBySizeEntry implements Comparable 
{
	final FileSorter sorter;
	public File file;

	public SortBySizeEntry(FileSorter sorter, File f) 
	{
		this.sorter = sorter;
		file = f;
	}

	public int compareTo(Object o) 
	{
		SortBySizeEntry sn = (SortBySizeEntry) o;
		return (file.length() > sn.file.length()) ? 1 : ((file.length() < sn.file
				.length()) ? -1 : 0);
	}
}
