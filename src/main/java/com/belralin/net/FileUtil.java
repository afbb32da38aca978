/*
 * Static helpers that format byte counts for display and reject file names containing forbidden
 * characters.
 */
package com.belralin.net;

import java.text.DecimalFormat;

/**
 * 文件基本操作
 *
 */
public class FileUtil {



	private static CharSequence[] illegalChars = {"?","？","\\","/","*","\"","“","”","：",":","<",">","|","\t"};
	/**
	 * 格式化文件大小
	 * @param size
	 * 		文件大小
	 * @return
	 * 		格式化之后的大小
	 */
	public static String formatSize(long size) {
		DecimalFormat format = new DecimalFormat("#.##");
		String unitString="";//单位
		// Units switch at 80% of the next unit. For example, 900000 gives 900000/1048576 ≈ 0.858,
		// printed as "0.86M", and 1000 gives "0.98K". Negative sizes fall through to "Bytes".
		if(size>=1024*1024*0.8) {
			unitString="M";
			return format.format(size/(1024*1024.0))+unitString;
		}else if(size>=1024*0.8) {
			unitString="K";
			return format.format(size/1024.0)+unitString;
		}else if(size==0) {
			unitString="Byte";
			return format.format(size)+unitString;
		}else{
			unitString="Bytes";
			return format.format(size)+unitString;
		}

	}

	/**
	 * 检查文件名是否合法
	 * @param text
	 * @return
	 * <code>true</code>合法
     * <code>false</code>不合法
	 */

	public static boolean isValidFileName(String text) {

		// text must not be null. Any listed character, full-width ones included, anywhere in the
		// name makes it invalid.
		for(int i=0; i<illegalChars.length ; i++) {
			if(text.toString().contains(illegalChars[i]))
				return false;
		}
			return true;
	}


}
