/*
 * Holds two untyped lists, docFile and office, each stored and returned as-is by plain accessors.
 */
package com.belralin.everbox.entity;

import java.util.ArrayList;

public class AllOperateFile {
	ArrayList docFile;
	ArrayList office;
	public ArrayList getDocFile() {
		return docFile;
	}
	public ArrayList getOffice() {
		return office;
	}
	public void setDocFile(ArrayList docFile) {
		this.docFile = docFile;
	}
	public void setOffice(ArrayList office) {
		this.office = office;
	}
	
}
