package com.belralin.everbox.entity;

/**
 * A document of the cloud box as the server lists it (read by Gson from the "officeFiles" list).
 * path is the download address below the server address, officePath the place shown to the
 * user; status is 0 while valid and 1 in the recycle bin, share 1 while shared, covert the
 * conversion state (0 not converted, 1 converted, 2 converting, else failed).
 */
public class OfficeFile {
	int officeId;
	String officeName;
	int dirId;
	int status;
	int share;
	int covert;
	String path;
	String officePath;
	String time;
	long size;

	public int getOfficeId() {
		return officeId;
	}

	public String getOfficeName() {
		return officeName;
	}

	public int getDirId() {
		return dirId;
	}

	public int getStatus() {
		return status;
	}

	public int getShare() {
		return share;
	}

	public int getCovert() {
		return covert;
	}

	public String getPath() {
		return path;
	}

	public String getOfficePath() {
		return officePath;
	}

	public String getTime() {
		return time;
	}

	public long getSize() {
		return size;
	}
}
