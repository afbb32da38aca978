/*
 * Orders files by String.compareTo on their names, which is case-sensitive, so "B.doc" sorts
 * before "a.doc".
 */
package com.belralin;

import java.io.File;

class SortByNameEntry implements Comparable 
{
	final FileSorter sorter;
	public File file;

	public SortByNameEntry(FileSorter sorter, File f) 
	{
		this.sorter = sorter;
		file = f;
	}

	public int compareTo(Object o) 
	{
		SortByNameEntry sn = (SortByNameEntry) o;
		return (file.getName().compareTo(sn.file.getName()) > 0) ? 1
				: ((file.getName().compareTo(sn.file.getName()) < 0) ? -1 : 0);
	}
}
