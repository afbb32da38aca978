/*
 * Orders ListItemData entries with all directories first, followed by all files. The constructor
 * splits the input into the two groups and wraps each item in a FileSort. Directories always use
 * sort type 0 (by name), while files use the caller's sort type. sortFileList sorts each group
 * with Arrays.sort through FileSort.compareTo, then joins the unwrapped items. docType maps a file
 * name's extension to a DOC_TYPE code for type ordering.
 */
package com.belralin.everbox.util;

import com.belralin.DebugLog;
import com.belralin.everbox.entity.ListItemData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ListItemSortUtil
{
	/**
	 * The comparison key is chosen by this instance's sortType alone, and the other object is cast
	 * to FileSort. The constructor puts only one sort type in each list, so compared pairs always
	 * match.
	 */
	class FileSort implements Comparable
	{
		public ListItemData file;
		private int sortType = 0;
		FileSort(ListItemData f,int os)
		{
			file = f;
			sortType = os;

		}
		@Override
		public int compareTo(Object f2) {
			// All cases sort ascending. 0 compares names case-insensitively, 1 compares parsed
			// fileDate values (oldest first), and 2 compares docType codes.
			int ret = -1;
			switch(sortType)
			{
				case 0://byName
				{
					FileSort that = (FileSort) f2;
					if (file.fileName.compareToIgnoreCase(that.file.fileName) > 0 )
					{
						ret =  1;
					}
					else if(file.fileName.compareToIgnoreCase(that.file.fileName) < 0 )
					{
						ret =  -1;
					}
					else if(file.fileName.compareToIgnoreCase(that.file.fileName) == 0 )
					{
						ret =  0;
					}
					break;
				}
				case 1://byTime
				{
					FileSort that = (FileSort) f2;
					// fileDate must match "yyyy-MM-dd HH:mm:ss". Both dates are reparsed on every
					// comparison.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date d1 = null;
					Date d2 = null;
					try {
						d1 = sdf.parse(file.fileDate);
						d2 = sdf.parse(that.file.fileDate);
						DebugLog.log("wangpan","softByTime this = "+file.fileDate+"  "+ d1.getTime());
						DebugLog.log("wangpan","softByTime this = "+that.file.fileDate+"  "+ d2.getTime());
						if (d1.getTime() > d2.getTime() )
						{
							ret =  1;
						}
						else if(d1.getTime() < d2.getTime() )
						{
							ret =  -1;
						}
						else if(d1.getTime() == d2.getTime() )
						{
							ret =  0;
						}

					} catch (ParseException e) {
						e.printStackTrace();
						// If either date fails to parse, the pair counts as equal.
						ret =  0;
					}
					break;
				}
				// For example, "b.pdf" (4) sorts after "a.doc" (1). Arrays.sort on objects is
				// stable, so files of the same type keep their input order.
				case 2://byType
				{
					FileSort that = (FileSort) f2;
					int e1 = docType(file.fileName);
					int e2 = docType(that.file.fileName);
					if (e1 > e2)
						ret =  1;
					else if (e1 <  e2)
						ret =  -1;
					else if (e1 ==  e2)
						ret =  0;
					break;
				}
				// Any other sortType returns -1 for every pair.
				default:
				{
					ret = -1;
					break;
				}
			}
			return ret;
		}
		
	}
	public static final int DOC_TYPE_UNKNOWN = 0;
	public static final int DOC_TYPE_DOC = 1;
	public static final int DOC_TYPE_XLS = 2;
	public static final int DOC_TYPE_PPT = 3;
	public static final int DOC_TYPE_PDF = 4;
	public static final int DOC_TYPE_TXT = 5;
	/**
	 * docType never returns this value; every PowerPoint extension maps to DOC_TYPE_PPT.
	 */
	public static final int DOC_TYPE_PPTX = 17;
	private List mfiles = null;
	private List mdirs = null;
	/**
	 * files must be non-null and hold only ListItemData. The input order is kept within each group
	 * before sorting.
	 */
	public ListItemSortUtil(List files,int sortType)
	{
		int size = files.size();
		mfiles = new ArrayList(); 
		mdirs = new ArrayList(); 
		int i = 0;
		ListItemData data = null;
		for (i = 0; i < size; i++)
		{
			data = (ListItemData)files.get(i);
			if (((ListItemData)files.get(i)).isDir)
			{
				mdirs.add(new FileSort(data,0));
			}
			else
			{
				mfiles.add(new FileSort(data,sortType)); 
			}
		}
	}
	/**
	 * The name is lowercased first, so "A.DOCX" gives DOC_TYPE_DOC. A null or unmatched name gives
	 * DOC_TYPE_UNKNOWN (0), which sorts first under type ordering.
	 */
	public static int docType(String fileName) 
	{
		int type = DOC_TYPE_UNKNOWN;
		if (fileName != null) 
		{
			fileName = fileName.toLowerCase();
			if (fileName.endsWith(".doc") 
					|| fileName.endsWith(".docx")
					|| fileName.endsWith(".dotx")
					|| fileName.endsWith(".dotm")
					|| fileName.endsWith(".docm") 
					) 
			{
				type = DOC_TYPE_DOC;
			}
			else if (fileName.endsWith(".xls") 
					|| fileName.endsWith(".xlsx")
					|| fileName.endsWith(".xlsm") 
					|| fileName.endsWith(".xltm") 
					)
			{
				type = DOC_TYPE_XLS;
			}
			else if (fileName.endsWith(".ppt")
					|| fileName.endsWith(".pptx")
					|| fileName.endsWith(".potx") 
					|| fileName.endsWith(".potm") 
					|| fileName.endsWith(".pptm") 
					) 
			{
				type = DOC_TYPE_PPT;
			}
			else if (fileName.endsWith(".pdf")) 
			{
				type = DOC_TYPE_PDF;
			}
			else if (fileName.endsWith(".txt")) 
			{
				type = DOC_TYPE_TXT;
			}
			else if (fileName.endsWith(".pps")
					|| fileName.endsWith(".ppsx") 
					|| fileName.endsWith(".ppsm") 
					) 
			{
				type = DOC_TYPE_PPT;
			}
		}
		return type;
	}
	/**
	 * Returns a new list each call and does not change the wrapped groups, so it can be called
	 * repeatedly.
	 */
	public ArrayList sortFileList()
	{
		int i=0;
		ArrayList ret = new ArrayList();	
		FileSort ar[] = new FileSort[mdirs.size()];
		FileSort al[] = new FileSort[mfiles.size()];
		
		mdirs.toArray(ar);
		Arrays.sort(ar);
		mfiles.toArray(al);
		Arrays.sort(al);
		for (i=0;i<ar.length;i++)
		{
			ret.add(ar[i].file);
		}
		for (i=0;i<al.length;i++)
		{
			ret.add(al[i].file);
		}
		return ret;
	}
}
