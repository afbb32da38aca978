package com.belralin.everbox.entity;

import java.util.ArrayList;

/**
 * The server's whole listing, read by Gson: the lists carry their element types so that Gson
 * builds the entities. A getter returns the very list its setter received.
 */
public class AllOfficeFile {
	ArrayList<ShareFile> shareFiles;
	ArrayList<OfficeFile> officeFiles;
	ArrayList<DirFile> docFiles;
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
