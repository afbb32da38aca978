package com.belralin;

import com.belralin.docviewer.Constant;

import java.io.File;
import java.io.FileFilter;

/**
 * Files pass by lowercased name ending, chosen by type. Types with no case reject every file.
 */
class FileTypeFilter implements FileFilter
{

	final HYFFileExploreGridList activity;
	private int type;

	public FileTypeFilter(HYFFileExploreGridList hyffileexplorelist, int i)
	{
		activity = hyffileexplorelist;
		type = 0;
		type = i;
	}

	public boolean accept(File file)
	{
		boolean flag = true;
		// Directories skip the switch and always pass, so folders show under every filter.
		if (!file.isDirectory())
		{
			// Lowercased once here, so the later toLowerCase calls change nothing.
			String s = file.getName().toLowerCase();
			switch(type) {				
			      // Type 0 takes office, text, image and PDF names, plus epub, chm, html and swf
			      // when their flags are on. Suffixes without a dot match any name ending in those
			      // letters, e.g. "memo_doc" passes.
			      case 0:
			          if((s.toLowerCase().endsWith("xls")) || (s.toLowerCase().endsWith("xlsx"))
			             ||(s.toLowerCase().endsWith("doc"))||(s.toLowerCase().endsWith("txt"))
			             ||(s.endsWith("docx"))
			             ||(s.toLowerCase().endsWith("pps"))||(s.toLowerCase().endsWith("ppt")) ||(s.toLowerCase().endsWith("pptx"))
			            ) {
			             break;
			          } else if(Constant.isShowPDF && (s.toLowerCase().endsWith(".pdf"))) {
			             break;
			          } else if ((s.toLowerCase().endsWith(".jpg")) || (s.toLowerCase().endsWith(".jpeg"))
			                   ||(s.toLowerCase().endsWith(".png"))||(s.toLowerCase().endsWith("bmp"))||(s.toLowerCase().endsWith(".gif"))
			              ) {
			             break;
			          } else if(Constant.isShowEpub && (s.toLowerCase().endsWith(".epub"))) {
			          } else if(Constant.isShowChm && (s.toLowerCase().endsWith(".chm"))) {
			          } else if(Constant.isShowHtml && ((s.toLowerCase().endsWith(".html")) || (s.toLowerCase().endsWith(".htm")))) {
			          } else if(Constant.isShowFlash && (s.toLowerCase().endsWith("swf"))){
			             break;
			          } else {
				         // Reached only when no branch of the chain matched.
				         flag = false;
			          }
			          // The empty epub, chm and html branches land here with flag still true, so
			          // those names pass too.
			          break;	
                case 1:
                    if(s.toLowerCase().endsWith("doc") || s.toLowerCase().endsWith("docx")) {
                       break;
                    } 
                    flag = false;
                    break;
                case 2:
                    if(s.toLowerCase().endsWith("xls") || s.toLowerCase().endsWith("xlsx")) {
                        break;
                     }
                    flag = false;
                    break;
                case 3:
                    if(s.toLowerCase().endsWith("pps") || s.toLowerCase().endsWith("ppt") || s.toLowerCase().endsWith("pptx")) {
                        break;
                     }
                    flag = false;
                    break;
                case 4:
                    if(s.toLowerCase().endsWith(".pdf")) {
                        break;
                     }
                    flag = false;
                    break;
                case 5:
                    if(s.toLowerCase().endsWith("txt")) {
                        break;
                     }
                    flag = false;
                    break;
                case 6:
                    if((s.toLowerCase().endsWith(".png")) || (s.toLowerCase().endsWith(".jpeg"))
                            ||(s.toLowerCase().endsWith(".jpg"))||(s.toLowerCase().endsWith(".bmp"))||(s.toLowerCase().endsWith(".gif"))
                       ) {
                        break;
                     }
                    flag = false;
                    break;
                case 7:
                    java.util.ArrayList as = Constant.importantfile.strImportantFile;
                    String s2 = file.getAbsolutePath();
                    if(as.contains(s2)) {
                       break;
                    } 
                    flag = false;
                    break;
                // Types 8 to 10 have no case and fall to default. Type 11 takes swf names.
                case 11:
                    if(s.toLowerCase().endsWith("swf")) {
                       break;
                    } 
                    flag = false;
                    break;
                case 12:
                    if((s.toLowerCase().endsWith(".html")) || (s.toLowerCase().endsWith(".htm")) || (s.toLowerCase().endsWith(".chm")) || (s.toLowerCase().endsWith(".epub"))) {
                        break;
                     }
                    flag = false;
                    break;
                // Rejects every file, but directories still pass because the switch is skipped for
                // them.
                default:
                    flag = false;
                    break;
			}
		}
		return flag;	
	}
}
