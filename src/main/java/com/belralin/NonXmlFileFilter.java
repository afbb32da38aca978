package com.belralin;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps directories and XML files out of the deletion list. The match ignores case, so "A.XML" is
 * also kept.
 */
class NonXmlFileFilter implements FileFilter {
	final TempFileCleaner cleaner;

	NonXmlFileFilter(TempFileCleaner cleaner) {
		super();
		this.cleaner = cleaner;
	}

	@Override
	public boolean accept(File file) {
		String filename = file.getName();
		// only plain files that are not XML are accepted
		return !file.isDirectory() && !filename.toLowerCase().endsWith(".xml");
	}
}
