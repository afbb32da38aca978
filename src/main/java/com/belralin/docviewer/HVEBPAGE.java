/*
 * Holds an int page handle, where 0 means no page.
 */
package com.belralin.docviewer;

public class HVEBPAGE {
	public int ebpage;
	public HVEBPAGE(){
		ebpage = 0;
	}
	public HVEBPAGE(int page){
		ebpage = page;
	}
	public boolean isEmptyPage(){
			if(ebpage == 0)
				return true;
		return false;
	}
}
