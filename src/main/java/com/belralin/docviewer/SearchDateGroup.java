package com.belralin.docviewer;

import java.util.ArrayList;

/**
 * All rectangles of one match, kept in the order addRect received them.
 */
class SearchDateGroup {
	ArrayList<SearchDate> resultGroup; 
	final SearchTextResult owner;

	SearchDateGroup(SearchTextResult result)
	    {
	        owner = result;
	        resultGroup = new ArrayList<SearchDate>();
	    }
}
