/*
 * Orders files by the integer SaveAsFile.docType returns for each name, lowest first. Names with
 * equal values compare as 0 and keep their order under Arrays.sort.
 */
package com.belralin;

import java.io.File;

class SortByTypeEntry implements Comparable
	{
		final FileSorter sorter;
		public File file;

		public SortByTypeEntry(FileSorter sorter, File f) 
		{
			this.sorter = sorter;
			file = f;
		}

		public int compareTo(Object o) 
		{
			SortByTypeEntry sn = (SortByTypeEntry) o;
			
			int docTypeA = SaveAsFile.docType(file.getName());
			int docTypeB = SaveAsFile.docType(sn.file.getName());
			
			return (docTypeA > docTypeB) ? 1
					: ((docTypeA < docTypeB) ? -1 : 0);
		}
	}
