/*
 * Filters a directory listing for SaveAsFile. Unreadable entries are dropped, directories always
 * pass so the user can browse into them, and files pass by an extension chosen from
 * SaveAsFile.isExcel.
 */
package com.belralin;

import java.io.File;
import java.io.FileFilter;

class DocFileFilter implements FileFilter
	{
		final SaveAsFile saveAsFile;

		DocFileFilter(SaveAsFile saveAsFile)
		{
			this.saveAsFile = saveAsFile;
		}

		@Override
		public boolean accept(File pathname) {
			boolean isDoc = false;

			if (!pathname.canRead()) {
				Logger.log("SaveAsFile", pathname + "can not read");
				return isDoc;
			}

			if (pathname.isDirectory()) {
				return true;
			} else {
				String suffix = pathname.getName().toLowerCase();

				//按 isExcel 过滤文件类型，否则只保留图片
				if(saveAsFile.isExcel.equals("pdf"))
				{
					isDoc = suffix.toLowerCase().endsWith(".pdf");
				}
				else if (saveAsFile.isExcel.equals("excel")) 
				{
					isDoc = suffix.toLowerCase().endsWith(".xls");
				
				}
				else if (saveAsFile.isExcel.equals("word")) 
				{
					isDoc = suffix.toLowerCase().endsWith(".doc");
				}
                                else if (suffix.toLowerCase().endsWith(".png") || 
                                        suffix.toLowerCase().endsWith(".jpg") ||
                                        suffix.toLowerCase().endsWith(".bmp")) 
                                {

                                        isDoc = true;
                                }
				return isDoc;
			}
		}

	}
