/*
 * Copies attachment files into a "hyfcaches" directory under Constant.selectedPath and records
 * each copy as an HVAttachment in attachMents. loadAll hands this object to the ViewNative given
 * to the constructor. addAttachment takes newline-separated names and source paths and copies each
 * source into the cache. It then copies the cached file again to a name chosen by testFileState,
 * which picks a file name not yet used in the cache.
 */
package com.belralin.docviewer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class HVAttachments {
	public List attachMents = new ArrayList();
	ViewNative mviewer = null;
	
	/**
	 * Returns false if either path is a directory or if anything throws, after printing the stack
	 * trace. Otherwise it copies 1024 bytes at a time and replaces any existing dst.
	 */
	public static boolean copyFileTo(File src, File dst) {
		try {
			if (src.isDirectory() || dst.isDirectory())
				return false;

			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dst);

			byte[] buf = new byte[1024];
			int len;
			while (true) {
				len = in.read(buf);
				if (len == -1) {
					break;
				}
				out.write(buf, 0, len);
			}
			out.flush();
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
	
	/**
	 * The extension is the text after the last dot, or the whole path when there is no dot
	 * (lastIndexOf gives -1, so substring(0)). The test is endsWith, so "report.PDF" gives "pdf"
	 * and passes, and "notes.xdoc" passes too.
	 */
	public static boolean docFilter (String path){
		int pos = path.lastIndexOf(".");
		String ext = path.substring(pos + 1);
		if ( ext.toLowerCase().endsWith("xls") || ext.toLowerCase().endsWith("xlsx") ||
				ext.toLowerCase().endsWith("doc") || ext.toLowerCase().endsWith("txt") || ext.toLowerCase().endsWith("docx") ||
				ext.toLowerCase().endsWith("pps") || ext.toLowerCase().endsWith("ppt") ||
				ext.toLowerCase().endsWith("pptx") || ext.toLowerCase().endsWith("pdf") ||
				ext.toLowerCase().endsWith("png") || ext.toLowerCase().endsWith("jpg") || ext.toLowerCase().endsWith("jpeg") ||
				ext.toLowerCase().endsWith("bmp") || ext.toLowerCase().endsWith("gif")||
				ext.toLowerCase().endsWith("epub")||ext.toLowerCase().endsWith("chm")||
				ext.toLowerCase().endsWith("html")||ext.toLowerCase().endsWith("htm")||ext.toLowerCase().endsWith("swf")){
			
			return true ;
		}
		return false ;
	}
	/**
	 * Names come from the char array. Paths are decoded from the bytes with the platform default
	 * charset. Both are split on "\n".
	 */
	public void addAttachment(char[] strEncoding, byte[] utf8Encoding) {
		String[] strLst;
		String[] pathLst;
		String strName = new String(strEncoding);
		String strPathLst = new String(utf8Encoding);
		strLst = strName.split("\n");
		pathLst = strPathLst.split("\n");
		int i=0;
		String cacheDir=Constant.selectedPath+File.separator+"hyfcaches";	
		File  cacheDirectory=new File (cacheDir);
		// The result of mkdirs is ignored. If the directory cannot be made, the copies below just
		// fail and return false.
		if(!cacheDirectory.exists())
			cacheDirectory.mkdirs();		
	
		if (pathLst.length >= 1) {
			for (int j = 0; j < pathLst.length; j++) {
				String path = pathLst[j];
				// The name keeps the leading "/": "/sdcard/a.doc" gives "/a.doc", and java.io.File
				// collapses the doubled separator in desStr. Each entry is then replaced by its
				// cached path, so the second loop copies from the cache.
				int pos = path.lastIndexOf("/");
				String name = path.substring(pos);	
				File file = new File(pathLst[j]);
				
				String desStr=cacheDir+File.separator+name;
				
				copyFileTo(file,new File(desStr));
				pathLst[j] = desStr;
			}
		}
			
		// Names pair with paths by position. There must be at least as many paths as names, or
		// pathLst[i] goes out of bounds.
		if (strLst.length >= 1)
			for (i = 0; i < strLst.length; i++) {
				String name = strLst[i];
				File fi= null;
				 fi = new File(pathLst[i]);		
				String srcStr=testFileState(name);
				copyFileTo(fi,new File(srcStr));
				attachMents.add(new HVAttachment(name, srcStr));
			}
	}

	/**
	 * Recurses with the prefix added until the cache has no such file. For example, if "a.doc" and
	 * the first prefixed name both exist, the prefix is added twice.
	 */
	public String testFileState(String name) {
		String srcPathher=Constant.selectedPath+File.separator+"hyfcaches"+File.separator+new File(name).getName();
		File mfile=new File (srcPathher);
		if(mfile.exists())
		 return testFileState("复件"+name);
		else
			return srcPathher;
	}
	public HVAttachments(ViewNative viewer) {
		mviewer = viewer;
	}

	/**
	 * Returns whatever LoadAttachments returns, or -1 when it throws HVException.
	 */
	public int loadAll() {
		int res = -1;
		try {
			res =mviewer.LoadAttachments(this);
		} catch (HVException e) {
			e.printStackTrace();
			res  = -1;
		}
		return res;
	}
}
