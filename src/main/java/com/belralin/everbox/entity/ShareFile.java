package com.belralin.everbox.entity;

/**
 * A document that some user shares, as the server lists it (read by Gson from the "shareFiles"
 * list); hostName is the user who shares it.
 */
public class ShareFile {
	int officeId;
	String officeName;
	String hostName;
	int dirId;
	int covert;
	String path;
	String time;

	public int getOfficeId() {
		return officeId;
	}

	public String getOfficeName() {
		return officeName;
	}

	public String getHostName() {
		return hostName;
	}

	public int getDirId() {
		return dirId;
	}

	public int getCovert() {
		return covert;
	}

	public String getPath() {
		return path;
	}

	public String getTime() {
		return time;
	}
}
