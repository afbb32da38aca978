/*
 * Rectangles of one search match, in the order addRect added them.
 */
package com.belralin.docviewer;

import java.util.ArrayList;

class SearchDataGroup {
	ArrayList<SearchData> resultGroup; 
	final SearchTextResult owner;

	SearchDataGroup(SearchTextResult result)
	    {
	        owner = result;
	        resultGroup = new ArrayList<SearchData>();
	    }
}
