/*
 * File filter that accepts directories only; the SearchFile_Activity it holds plays no part in
 * accept.
 */
package com.belralin;

import java.io.File;
import java.io.FileFilter;

public class ActivityDirFilter implements FileFilter{   
	final SearchFile_Activity activity;
	public ActivityDirFilter(SearchFile_Activity activity){
		this.activity=activity;
	}
	@Override
	public boolean accept(File f) {
		return f.isDirectory();
	}

}
