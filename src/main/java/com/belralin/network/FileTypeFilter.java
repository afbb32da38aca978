/*
 * Decides which local files appear in a listing. Non-directories pass when their lowercased name
 * ends with a suffix chosen by filterType. Type 0 accepts every supported kind, and PDF, EPUB,
 * CHM, HTML and SWF are each gated by a Constant flag. Types 1 to 6, 11 and 12 accept narrower
 * groups. Type 7 accepts files whose absolute path is listed in
 * Constant.importantfile.strImportantFile.
 */
package com.belralin.network;

import com.belralin.docviewer.Constant;

import java.io.File;
import java.io.FileFilter;

/**
 * The <code>FileFilter</code> implementation that accepts directories and
 * files of the selected type.
 * 
 */
class FileTypeFilter implements FileFilter {

	private int filterType;
	FTPActivity activity;
	/**
	 * Constructor - initialize the <code>FileFilter</code>.
	 * 
	 * @param filterType
	 *            The type of files to accept.
	 */
	public FileTypeFilter(FTPActivity activity,int filterType) {
		this.activity = activity;
		this.filterType = 0;
		this.filterType = filterType;
	}

	/**
	 * Whether the file is acceptable - directories are always acceptable,
	 * other files only if they match the selected type.
	 * 
	 * @param file
	 *            Give the file to check whether it is acceptable.
	 * @return true If it is acceptable.
	 */
	@Override
	public boolean accept(File file) {
		boolean result = false;

		if (file.isDirectory()) {
			result = true;
		} else {
			// The name is lowercased once here, so every later check, including the bare 'docx'
			// one, compares lowercase text; 'Report.DOCX' passes type 1.
			String name = file.getName().toLowerCase();
			switch (filterType) {
				case 0:
					// Suffixes without a leading dot, such as 'doc' or 'bmp', match on the letters
					// alone, so both 'a.doc' and 'adoc' pass.
					if (name.toLowerCase().endsWith("xls") || name.toLowerCase().endsWith("xlsx")
							|| name.toLowerCase().endsWith("doc") || name.toLowerCase().endsWith("txt")
							|| name.endsWith("docx") || name.toLowerCase().endsWith("pps")
							|| name.toLowerCase().endsWith("ppt") || name.toLowerCase().endsWith("pptx")
							|| (Constant.isShowPDF && name.toLowerCase().endsWith(".pdf"))
							|| name.toLowerCase().endsWith(".png") || name.toLowerCase().endsWith(".jpg")
							|| name.toLowerCase().endsWith(".jpeg") || name.toLowerCase().endsWith("bmp")
							|| name.toLowerCase().endsWith(".gif")
							|| (Constant.isShowEpub && name.toLowerCase().endsWith(".epub"))
							|| (Constant.isShowChm && name.toLowerCase().endsWith(".chm"))
							|| (Constant.isShowHtml && (name.toLowerCase().endsWith(".html") || name.toLowerCase().endsWith(".htm")))
							|| (Constant.isShowFlash && name.toLowerCase().endsWith("swf"))) {
						result = true;
					}
					break;


				case 1:
					if (name.toLowerCase().endsWith("doc") || name.toLowerCase().endsWith("docx")) {
						result = true;
					}
					break;

				case 2:
					if (name.toLowerCase().endsWith("xls") || name.toLowerCase().endsWith("xlsx")) {
						result = true;
					}
					break;

				case 3:
					if (name.toLowerCase().endsWith("pps") || name.toLowerCase().endsWith("ppt")
							|| name.toLowerCase().endsWith("pptx")) {
						result = true;
					}
					break;


				case 4:

					// Unlike type 0, PDF here does not depend on Constant.isShowPDF.
					if (name.toLowerCase().endsWith(".pdf")) {
						result = true;
					}
					break;

				case 5:
					if (name.toLowerCase().endsWith("txt")) {
						result = true;
					}
					break;

				case 6:
					if(name.toLowerCase().endsWith(".png")|| name.toLowerCase().endsWith(".jpeg")
							||name.toLowerCase().endsWith(".jpg") ||name.toLowerCase().endsWith(".bmp")
							||name.toLowerCase().endsWith(".gif")
							){
						result = true;
					}
					break;
				case 7:
					// Matches the exact absolute path, not the lowercased name, so letter case in
					// the path counts.
					if(Constant.importantfile.strImportantFile.contains(file.getAbsolutePath())){
						result = true;
					}
					break;

					case 11:
						 if(name.toLowerCase().endsWith("swf")){
							result = true;
						}
						break;
				case 12:
					if(name.toLowerCase().endsWith(".html")|| name.toLowerCase().endsWith(".htm")
							||name.toLowerCase().endsWith(".chm") ||name.toLowerCase().endsWith(".epub")
					){
						result = true;
					}
						break;
			}
		}
		// Any filterType without a case, such as 8, leaves result false, so only directories pass.
		return result;
	}

}
