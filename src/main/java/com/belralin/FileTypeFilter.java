/*
 * Decides which entries a listing shows for a numeric file type. Directories always pass, while
 * files pass only if their lowercased name ends with a suffix from the group chosen by type. Type
 * 0 takes office, text and image suffixes, plus pdf, epub, chm, html and swf files only while the
 * matching Constant flags are on. Types 1 to 6, 11 and 12 each take one narrower group, and type 7
 * takes files whose path is in the important-file list.
 */
package com.belralin;

import com.belralin.docviewer.Constant;

import java.io.File;
import java.io.FileFilter;

class FileTypeFilter implements FileFilter
{

	final HYFFileExploreGridList activity;
	private int type;

	public FileTypeFilter(HYFFileExploreGridList hyffileexplorelist, int fileType)
	{
		activity = hyffileexplorelist;
		type = fileType;
	}

	public boolean accept(File file)
	{
		// flag starts true, so directories, which skip the switch, are always accepted; each case
		// clears it only on a miss.
		boolean flag = true;
		if (!file.isDirectory())
		{
			// Lowercasing makes every test case-insensitive, so REPORT.DOCX is checked as
			// report.docx.
			String name = file.getName().toLowerCase();
			switch(type) {				
			      case 0:
			          // These suffixes have no leading dot, so any name ending in those letters
			          // passes; for example, notxt matches txt.
			          if((name.endsWith("xls")) || (name.endsWith("xlsx"))
			             ||(name.endsWith("doc"))||(name.endsWith("txt"))
			             ||(name.endsWith("docx"))
			             ||(name.endsWith("pps"))||(name.endsWith("ppt")) ||(name.endsWith("pptx"))
			            ) {
			             break;
			          } else if(Constant.isShowPDF && (name.endsWith(".pdf"))) {
			             break;
			          } else if ((name.endsWith(".jpg")) || (name.endsWith(".jpeg"))
			                   ||(name.endsWith(".png"))||(name.endsWith("bmp"))||(name.endsWith(".gif"))
			              ) {
			             break;
			          } else if(Constant.isShowEpub && (name.endsWith(".epub"))) {
			          } else if(Constant.isShowChm && (name.endsWith(".chm"))) {
			          } else if(Constant.isShowHtml && ((name.endsWith(".html")) || (name.endsWith(".htm")))) {
			          } else if(Constant.isShowFlash && (name.endsWith("swf"))){
			             break;
			          } else {
				         // Only names matching no branch above reach here. The empty epub, chm and
				         // html branches skip this line and are accepted through the break below.
				         flag = false;
			          }
			          break;	
                // Each case below accepts by breaking with flag still true, and rejects by setting
                // flag to false.
                case 1:
                    if(name.endsWith("doc") || name.endsWith("docx")) {
                       break;
                    } 
                    flag = false;
                    break;
                case 2:
                    if(name.endsWith("xls") || name.endsWith("xlsx")) {
                        break;
                     }
                    flag = false;
                    break;
                case 3:
                    if(name.endsWith("pps") || name.endsWith("ppt") || name.endsWith("pptx")) {
                        break;
                     }
                    flag = false;
                    break;
                case 4:
                    if(name.endsWith(".pdf")) {
                        break;
                     }
                    flag = false;
                    break;
                case 5:
                    if(name.endsWith("txt")) {
                        break;
                     }
                    flag = false;
                    break;
                case 6:
                    if((name.endsWith(".png")) || (name.endsWith(".jpeg"))
                            ||(name.endsWith(".jpg"))||(name.endsWith(".bmp"))||(name.endsWith(".gif"))
                       ) {
                        break;
                     }
                    flag = false;
                    break;
                case 7:
                    // The full absolute path string is compared with the stored entries, so a file
                    // listed under a different path string is rejected.
                    java.util.ArrayList importantPaths = Constant.importantfile.strImportantFile;
                    String path = file.getAbsolutePath();
                    if(importantPaths.contains(path)) {
                       break;
                    } 
                    flag = false;
                    break;
                case 11:
                    if(name.endsWith("swf")) {
                       break;
                    } 
                    flag = false;
                    break;
                case 12:
                    // Unlike type 0, this group ignores the isShow flags and always admits these
                    // four suffixes.
                    if((name.endsWith(".html")) || (name.endsWith(".htm")) || (name.endsWith(".chm")) || (name.endsWith(".epub"))) {
                        break;
                     }
                    flag = false;
                    break;
                // Types 8 to 10 and any other value reject every file, leaving only directories in
                // the listing.
                default:
                    flag = false;
                    break;
			}
		}
		return flag;	
	}
}
