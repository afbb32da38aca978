package com.belralin.everbox.entity;

import java.io.Serializable;

/**
 * One serializable entry of a file listing, and filter() decides whether it is shown for a
 * FILTER_* choice.
 */
public class ListItemData implements Serializable{
	private static final long serialVersionUID = 871571234372551301L;
	public int fileId = 0;
	public String fileName = null;
	public String fileDate = null;
	public String fileAbsolutePath = null;
	public int fileStatus = 0;
	public int fileShareStatus = 0;
	public boolean isDir = false;
	public int fileConvertStatus = 0;
	public long fileSize;
	public String desc = null;
	public int dirId = 0;
	public int dirSize;
	public String officePath;
	/**
	 * Codes passed to filter(), running from 0 to 5.
	 */
	public static final int FILTER_ALL = 0;
	public static final int FILTER_WORD = 1;
	public static final int FILTER_EXCEL = 2;
	public static final int FILTER_PPT = 3;
	public static final int FILTER_PDF = 4;
	public static final int FILTER_TXT = 5;

	/**
	 * 檔案的過濾
	 * 
	 * @param what
	 *            過濾類型（FILTER_*）
	 * @return true保留 false過濾
	 */
	public boolean filter(int what) {
		// Directories are kept outright only for FILTER_ALL. Under other filters they are tested
		// by name like files.
		if(isDir&&what==FILTER_ALL) {//if the file is a directory then we permit displaying it.
			return true;
		}
		// fileName must be non-null whenever this point is reached.
		String tempName = fileName;//fileName like 0739.ppt  
		tempName.toLowerCase();
		String suffix = "";
		if(tempName.contains(".")){
			// The suffix runs from the last dot and is lowercased, so "Plan.v2.DOCX" gives
			// ".docx".
			suffix=tempName.substring(tempName.lastIndexOf(".")).toLowerCase();
		}else{
			// With no dot the whole name is tested, so "notes_txt" ends with "txt" and passes
			// FILTER_TXT.
			suffix=tempName;
		}
		
		switch (what) {
		case FILTER_ALL:
			// endsWith means ".docx" also satisfies "doc"-style checks only when it ends that way.
			// PDF requires the dot, so a dotless name ending in "pdf" fails.
			if(suffix.endsWith("txt")||
					suffix.endsWith("doc")||
					suffix.endsWith("docx")||
					suffix.endsWith("xls")||
					suffix.endsWith("xlsx")||
					suffix.endsWith("pps")||
					suffix.endsWith("ppt")||
					suffix.endsWith("pptx")
					||suffix.endsWith(".pdf")
					||isDir) {
				return true;
			} 
			break;
		case FILTER_WORD:
			if(suffix.endsWith("doc")||suffix.endsWith("docx")) {
				return true;
			} 
			break;
		case FILTER_EXCEL:
			if(suffix.endsWith("xls")||suffix.endsWith("xlsx")) {
				return true;
			} 
			break;
		case FILTER_PPT:
			if(suffix.endsWith("pps")||suffix.endsWith("ppt")||suffix.endsWith("pptx")) {
				return true;
			} 
			break;
		case FILTER_PDF:
			if(suffix.endsWith(".pdf")) {
				return true;
			}
			break;
		case FILTER_TXT:
			if(suffix.endsWith("txt")) {
				return true;
			}
			break;
		default:
			break;
		}
		// Unknown codes and unmatched suffixes both end here as false.
		return false;
	}
}
