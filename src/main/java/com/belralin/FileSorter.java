/*
 * Orders a directory's entries for the file list. The constructor keeps non-hidden entries and
 * splits them into directories and files; getSortedNames then sorts them and returns plain names.
 * Each private sort wraps the files in a Comparable entry class, sorts the array with Arrays.sort
 * and maps the result back to names. Directories are always ordered by name, and
 * SaveAsFile.misOrder decides whether the whole list runs ascending or reversed.
 */
package com.belralin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class FileSorter 
{
	final SaveAsFile saveAsFile;
	private List files;
	private List directories;

	public FileSorter(SaveAsFile saveAsFile, File[] filesArr) 
	{
		this.saveAsFile = saveAsFile;
		files = null;
		directories = null;

		// filesArr must be non-null. An empty array gives two empty lists and an empty result.
		int fileNumber = filesArr.length;

		files = new ArrayList();
		directories = new ArrayList();

		for (int i = 0; i < fileNumber; i++) 
		{
			if (!filesArr[i].isHidden()) 
			{
				if (filesArr[i].isDirectory()) 
				{
					directories.add(filesArr[i]);
				} 
				else 
				{
					files.add(filesArr[i]);
				}
			}
		}
	}

	private ArrayList sortDirsByName() 
	{
		SortByNameEntry[] entries = new SortByNameEntry[directories.size()];
		for (int i = 0; i < directories.size(); i++) 
		{
			entries[i] = new SortByNameEntry(this, (File) directories.get(i));
		}

		// Arrays.sort on objects is stable, so entries that compare equal keep the order they were
		// listed in.
		Arrays.sort(entries);

		ArrayList sortedNames = new ArrayList();
		for (int i = 0; i < entries.length; i++) 
		{
			sortedNames.add(entries[i].file.getName());
		}
		return sortedNames;
	}

	private ArrayList sortFilesByName() 
	{
		SortByNameEntry[] entries = new SortByNameEntry[files.size()];
		for (int i = 0; i < files.size(); i++) 
		{
			entries[i] = new SortByNameEntry(this, (File) files.get(i));
		}

		Arrays.sort(entries);

		ArrayList sortedNames = new ArrayList();
		for (int i = 0; i < entries.length; i++) 
		{
			sortedNames.add(entries[i].file.getName());
		}
		return sortedNames;
	}



	private ArrayList sortFilesByType() 
	{
		SortByTypeEntry[] entries = new SortByTypeEntry[files.size()];
		for (int i = 0; i < files.size(); i++) 
		{
			entries[i] = new SortByTypeEntry(this, (File) files.get(i));
		}

		Arrays.sort(entries);

		ArrayList sortedNames = new ArrayList();
		for (int i = 0; i < entries.length; i++) 
		{
			sortedNames.add(entries[i].file.getName());
		}
		return sortedNames;
	}

	private ArrayList sortFilesBySize() 
	{
		SortBySizeEntry[] entries = new SortBySizeEntry[files.size()];
		for (int i = 0; i < files.size(); i++) 
		{
			entries[i] = new SortBySizeEntry(this, (File) files.get(i));
		}

		Arrays.sort(entries);

		ArrayList sortedNames = new ArrayList();
		for (int i = 0; i < entries.length; i++) 
		{
			sortedNames.add(entries[i].file.getName());
		}
		return sortedNames;
	}

	private ArrayList sortFilesByDate() 
	{
		SortByDateEntry[] entries = new SortByDateEntry[files.size()];
		for (int i = 0; i < files.size(); i++) 
		{
			entries[i] = new SortByDateEntry(this, (File) files.get(i));
		}

		Arrays.sort(entries);

		ArrayList sortedNames = new ArrayList();
		for (int i = 0; i < entries.length; i++) 
		{
			sortedNames.add(entries[i].file.getName());
		}
		return sortedNames;
	}


	public ArrayList getSortedNames(int sortType)
	{
		ArrayList sortedNames = new ArrayList();
		ArrayList sortedDirs = sortDirsByName();
		ArrayList sortedFiles = null;

		// sortType must be 0 to 3 (name, type, size, date), since no other value sets sortedFiles.
		switch (sortType) 
		{
		case 0:
			sortedFiles = sortFilesByName();
			break;
		case 1:
			sortedFiles = sortFilesByType();
			break;
		case 2:
			sortedFiles = sortFilesBySize();
			break;
		case 3:
			sortedFiles = sortFilesByDate();
			break;
		}

		// Ascending puts directories first; descending reverses the whole list. With directories
		// [a, b] and files [x, y], the result is a, b, x, y or y, x, b, a.
		if (saveAsFile.misOrder) 
		{
			for (int i = 0; i < sortedDirs.size(); i++) 
			{
				sortedNames.add((String) sortedDirs.get(i));
			}

			for (int i = 0; i < sortedFiles.size(); i++) 
			{
				sortedNames.add((String) sortedFiles.get(i));
			}
		}
		else
		{
			// Counting down from size to 1 and reading i-1 stays inside the list bounds.
			for (int i = sortedFiles.size(); i > 0; i--) 
			{
				sortedNames.add((String) sortedFiles.get(i-1));
			}
			
			for (int i = sortedDirs.size(); i > 0; i--) 
			{
				sortedNames.add((String) sortedDirs.get(i-1));
			}
		}

		return sortedNames;
	}
}
