/*
 * FileFilter used by SearchFile_Activity that passes every directory whose name does not start
 * with a dot, and judges everything else by a fixed list of office, ebook, text and image
 * extensions.
 */
package com.belralin;

import java.io.File;
import java.io.FileFilter;

class DocumentFileFilter implements FileFilter {

	final SearchFile_Activity activity;

	public DocumentFileFilter(SearchFile_Activity searchfile_activity){
		activity = searchfile_activity;
	}

	@Override
	public boolean accept(File pathname)
	{
		boolean isApprovedType = true;

		// A path is tested by extension when it is not a directory or its last segment starts with
		// a dot; e.g. /sdcard/.cache is checked like a file and rejected, while /sdcard/Docs
		// passes at once.
		String filePath = pathname.getAbsolutePath();
		// 非隐藏目录直接接受，其余按扩展名判断
		if (!pathname.isDirectory()
				|| filePath.substring(filePath.lastIndexOf("/")+1, filePath.length()).startsWith(".")) {
			//这里是需要添加的文件的格式
			filePath = pathname.getName().toLowerCase();
			// The lower-cased name is matched, so REPORT.PDF passes, and a file named just .pdf
			// passes too because endsWith needs nothing before the dot.
			if (!(filePath.endsWith(".xls")
					||filePath.endsWith(".xlsx")
					||filePath.endsWith(".xlsm")
					||filePath.endsWith(".xltm")
					||filePath.endsWith(".doc")
					||filePath.endsWith(".docx")
					||filePath.endsWith(".dotm")
					||filePath.endsWith(".docm")
					||filePath.endsWith(".dotx")
					||filePath.endsWith(".pps")
					||filePath.endsWith(".ppt")
					||filePath.endsWith(".pptx")
					||filePath.endsWith(".ppsx")
					||filePath.endsWith(".pptm")
					||filePath.endsWith(".potm")
					||filePath.endsWith(".pots")
					||filePath.endsWith(".ppsm")
					||filePath.endsWith(".pdf")
					||filePath.endsWith(".chm")
					||filePath.endsWith(".epub")
					||filePath.endsWith(".html")
					||filePath.endsWith(".txt")
					||filePath.endsWith(".jpg")
					||filePath.endsWith(".jpeg")
					||filePath.endsWith(".png")
					||filePath.endsWith(".bmp")
					||filePath.endsWith(".gif")
					))
				isApprovedType = false;
		}
		return isApprovedType;
	}

}
