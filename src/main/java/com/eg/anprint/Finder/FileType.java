/*
 * Builds the display data for one file-list entry from a File. It produces a size text (or a
 * directory label), a last-modified timestamp with an am/pm label, a name that ends in "/" for
 * directories, and the name's GBK bytes as a sort key. The constructor sets every field;
 * setIsParentDir later flags the entry and drops its sort key.
 */
package com.eg.anprint.Finder;

import android.content.Context;

import com.belralin.docviewer.MResource;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;

public class FileType {
  public final File file, parent;
  public final boolean isFile, isDir;
  public final String path;
  public String file_name;
  public byte [] sortName;
  public String description;
  public String fullpath_name;
  public boolean isParentDir;
  
  public FileType(File file, Context ac) {
    this.file = file;
    this.parent = file.getParentFile()!=null?file.getParentFile():null;
    this.isFile = file.isFile();
    String file_size;
    if(!this.isFile){
    	file_size = ac.getString(MResource.getIdByName(ac, "string", "directory_print"));
    }else{
	    long length = file.length();
        float f_size;
        if(length < 1024)
        {
        	file_size = length+"B"; 
        }else
        {
        	// Integer division truncates, so 2047 bytes gives "1KB". From 1024 KB up, two MB
        	// decimals are shown with trailing zeros dropped: 1572864 bytes is 1536 KB, so f_size
        	// is 1.5, fract_1 is 5 and fract_2 is 0, giving "1.5MB".
        	length = length/1024;
            if(length < 1024)
            {
            	file_size = length+"KB";
            }else 
            {
            	f_size = (float) length/1024;
                int integer = (int) f_size;
                int fract_1 = (int)(f_size*10)%10;
                int fract_2 = (int)(f_size*100)%10;
                if(fract_1 == 0)
                {
                	if(fract_2 == 0)
                	{
                		file_size = integer+"MB";
                	}
                	else
                		file_size = integer+".0"+fract_2+"MB";
                }
                else if(fract_2 == 0)
                	file_size = integer+"."+fract_1+"MB";
                else
                	file_size = integer+"."+fract_1+""+fract_2+"MB";
            }
        }
	}
	long t_long = file.lastModified();
	Calendar t_calendar = Calendar.getInstance();
	t_calendar.setTimeInMillis(t_long);
	Date t_date = t_calendar.getTime();
	// Date.getMonth() is zero-based
	String date_1 = t_date.getYear()+1900+"-"+(t_date.getMonth()+1)+"-"+t_date.getDate();
	String date_2;
	// Hours run 0 to 23; only 13 and later take the pm label, and the hour is printed without
	// conversion to 12-hour form.
	if(t_date.getHours()>=13)
	{
		date_2 =date_1 + ac.getString(MResource.getIdByName(ac, "string", "pm_print"));
	}else
	{
		date_2 =date_1 + ac.getString(MResource.getIdByName(ac, "string", "am_print"));
	}
	String date_3 = date_2 +t_date.getHours()+":";

	String date_4;
	// Pads minutes to two digits, e.g. 7 becomes "07".
	if(t_date.getMinutes()<10)
	{
		date_4 = date_3+"0"+t_date.getMinutes();
	}else
	{
		date_4 = date_3+t_date.getMinutes();
	}
	
   	this.isDir = !this.isFile;
   	isParentDir = false;
   	this.path = file.getPath();
   	file_name = (isFile)?(file.getName()):file.getName()+"/";
   	try{
   	    // If GBK is unsupported, the platform default charset is used instead.
   	    sortName = file_name.getBytes("gbk");
   	}catch(UnsupportedEncodingException e)
   	{
   		e.printStackTrace();
   		sortName = file_name.getBytes();
   	}   	
   	description = file_size+", "+date_4;   	
   	fullpath_name = file.getAbsolutePath();
  }
  public void setIsParentDir(boolean isParentDir){
	  this.isParentDir = isParentDir;
	  // A parent-directory entry has a null sortName, so any code that compares sortName must
	  // handle null.
	  sortName = null;
  }


	
}
