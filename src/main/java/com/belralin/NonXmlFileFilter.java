package com.belralin;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps directories and XML files out of the deletion list. The match ignores case, so "A.XML" is
 * also kept.
 */
class NonXmlFileFilter implements FileFilter {
	final TempFileCleaner cleaner;

	NonXmlFileFilter(TempFileCleaner tempfilecleaner) {
		super();
		cleaner = tempfilecleaner;
	}

	@Override
	public boolean accept(File file) {
		boolean flag = false;
		flag = file.isDirectory();
		boolean flag1 = false;
		boolean flag2 = false;
		String filename = file.getName();
		// only plain files that are not XML are accepted
		flag1 = filename.toLowerCase().endsWith(".xml");
		flag2 = !flag && !flag1;
		return flag2;
	}
}
