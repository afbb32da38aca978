/*
 * One rectangle of a search hit; islast marks the end of its match and defaults to true.
 */
package com.belralin.docviewer;

import android.graphics.Rect;

class SearchData {
	public Rect rect;
	public boolean islast;
	final SearchTextResult owner;

	 SearchData(SearchTextResult result)
	    {
	        owner = result;
	        rect = null;
	        islast = true;
	    }
}
