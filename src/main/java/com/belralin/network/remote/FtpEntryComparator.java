package com.belralin.network.remote;

import b.a.a.n;

import java.util.Comparator;

class FtpEntryComparator implements Comparator{

	@Override
	public int compare(Object object1, Object object2) {
		// Elements must be n entries, or the cast throws ClassCastException.
		return compareByName((n)object1, (n)object2);
	}
	
	// directories (type 1) come before files, equal types sort by name
	public int compareByName(n file1, n file2) {
		int result = 1;
		if (file1.b() == file2.b()) {
			// Case-insensitive, so "Readme" and "readme" compare as equal.
			result = file1.a().compareToIgnoreCase(file2.a());
		} else if (file1.b() == 1) {
			result = -1;
		}
		return result;
	}
}
