/*
 * Pairs a listed File with the sort order chosen for it and the builder that created it, so
 * FileListBuilder2 can hand these entries to Arrays.sort.
 */
package com.belralin;

import java.io.File;

class FileEntry implements Comparable {

	final FileListBuilder2 owner;

	public File file;
	private int sortOrder;

	public FileEntry(FileListBuilder2 fileListBuilder2,
			File file, int sortOrder) {
		this.owner = fileListBuilder2;

		this.file = file;
		this.sortOrder = sortOrder;
	}

	@Override
	public int compareTo(Object other) {
		switch (this.sortOrder) {
		}
		return -1;
	}
}
