package com.belralin.network.remote;

import java.util.Comparator;

/**
 * The returned comparators cast their arguments, so list element types must match sortType.
 */
public class SortComparators {
	
	// 1 sorts FTP entries by name, any other value sorts local files by modification time
	public Comparator getComparator(int sortType) {
		Comparator comparator = null;
		if (sortType == 1) {
			comparator = new FtpEntryComparator();
		} else {
			comparator = new FileTimeComparator();
		}
		return comparator;
	}

}
