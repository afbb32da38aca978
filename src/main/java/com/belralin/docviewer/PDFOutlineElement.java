/*
 * Pairs an outline entry with its display depth and an expanded flag. It is Serializable so lists
 * of it can pass through intent extras, which works only if OutlineElement is serializable too.
 */
package com.belralin.docviewer;

import java.io.Serializable;

public class PDFOutlineElement implements Serializable{
	
	private int level;
	private OutlineElement outlineElement;
	private boolean expanded;
	private static final long serialVersionUID = 1L;
	
	/**
	 * Leaves the element null and the level 0.
	 */
	public PDFOutlineElement(){}
	
	public PDFOutlineElement(int level,OutlineElement outlineElement,boolean expanded){
		this.level = level;
		this.outlineElement = outlineElement;
		this.expanded = expanded;
	}
	
	public int getLevel() {
		return level;
	}
	public OutlineElement getOutlineElement() {
		return outlineElement;
	}
	public boolean isExpanded() {
		return expanded;
	}
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setOutlineElement(OutlineElement outlineElement) {
		this.outlineElement = outlineElement;
	}

}
