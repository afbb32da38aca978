/*
 * Mutable holder for one document's scroll position, page count, current page, title, path and
 * list flags.
 */
package com.belralin.model;

public class DocInfo {
	public float scrollX = 0;
	public float scrollY = 0;
	public int pageCount;
	public String title =  null;
	public int currentPage = 0;
	public String path;	
	public boolean selected;
	public boolean expanded; 
}
