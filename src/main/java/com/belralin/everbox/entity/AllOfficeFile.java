package com.belralin.everbox.entity;

import java.util.ArrayList;

/**
 * Holder for three raw lists, stored by reference. A getter returns the very list its setter
 * received.
 */
public class AllOfficeFile {
	ArrayList shareFiles;
	ArrayList officeFiles;
	ArrayList docFiles;
	public ArrayList getShareFiles() {
		return shareFiles;
	}
	public ArrayList getOfficeFiles() {
		return officeFiles;
	}
	public ArrayList getDocFiles() {
		return docFiles;
	}
	public void setShareFiles(ArrayList shareFiles) {
		this.shareFiles = shareFiles;
	}
	public void setOfficeFiles(ArrayList officeFiles) {
		this.officeFiles = officeFiles;
	}
	public void setDocFiles(ArrayList docFiles) {
		this.docFiles = docFiles;
	}
	
}
