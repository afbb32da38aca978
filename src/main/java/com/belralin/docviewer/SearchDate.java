package com.belralin.docviewer;

import android.graphics.Rect;

/**
 * One highlight rectangle. islast marks the final rectangle of a match.
 */
class SearchDate {
	public Rect rect;
	public boolean islast;
	final SearchTextResult owner;

	 SearchDate(SearchTextResult result)
	    {
	        owner = result;
	        rect = null;
	        islast = true;
	    }
}
