/*
 * Orders FileType entries for the browser: the parent entry first, then entries with a null
 * sortName, then directories before files, and finally by sortName compared byte by byte.
 */
package com.eg.anprint.Finder;

import java.io.UnsupportedEncodingException;
import java.util.Comparator;

class PinyinSimpleComparator implements Comparator{  
	 
	    /**
	     * just convert string from unicode to gbk..
	     */
	    public static String SortedString(String oldStr){
	    	try {
				byte c[] = oldStr.getBytes("gbk");
				String gbkStr = new String(c,"gbk");
				oldStr = gbkStr;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	    	return oldStr;
	    }

		@Override
		public int compare(Object o1, Object o2) {   
	       int flag = -1;
	       
	       byte[] src=((FileType)o1).sortName;
	       byte[] targets=((FileType)o2).sortName;
	       
	       // When both entries are the parent, the result is -1 either way.
	       if(((FileType)o1).isParentDir){
	    	   flag = -1;
	       }
	       else if(((FileType)o2).isParentDir){
	    	   flag = 1;
	       }
	       else if(src==null){
	    	   flag = -1;
	       }
	       else if(targets==null){
	    	   flag = 1;
	       }
	       else if(((FileType)o1).isDir && ((FileType)o2).isFile){
	    	   flag = -1;
	       }
	       else if(((FileType)o2).isDir && ((FileType)o1).isFile){
	    	   flag = 1;
	       }
	       else{
	    	    int len=src.length;
	    	    if(src.length>targets.length){
	    	    	len=targets.length;
	    	    }
	    	    for (int i = 0; i < len; i++) {
	    	      // Java bytes are signed, so values of 0x80 and above count as negative and sort
	    	      // before ASCII, e.g. 0xB0 (-80) comes before 'a' (97).
	    	      if(src[i] != targets[i]) {
	    	    	  if(src[i]>targets[i]){
	    	    		  return 1;
	    	    	  }
	    	    	  else{
	    	    		  return -1;
	    	    	  }
	    	      }
	    	    }

	    	    // When one name is a prefix of the other, the shorter sorts first: "ab" against
	    	    // "abc" ends the loop with no difference and falls through to return -1.
	    	    if(src.length > targets.length) {
	    	    	return 1;
	    	    }
	    	    else if(src.length >= targets.length)
	    	      return 0;
	    	    
	       }
	       
	       return flag;
	    }   
	
}
