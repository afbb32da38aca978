/*
 * Lists directory contents for a file browser and wraps them as FileType entries sorted by a
 * shared comparator, alongside small helpers that copy, delete and list files. files and filesPic
 * both start from a path and add a leading parent entry when the path has a parent. They keep
 * directories plus files whose lowercase names end in the extensions for the requested filter or
 * picture set. They then mark that parent entry and sort, so it comes first and directories
 * precede files. The remaining static methods are independent wrappers over java.io.File and
 * Context storage.
 */
package com.eg.anprint.Finder;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Filer {

	/**
	 * Shared by files and filesPic; the comparator has no fields, so one instance serves every
	 * sort.
	 */
	private static PinyinSimpleComparator sorter=new PinyinSimpleComparator();
	
	//copy a file into the app's private storage unless the target already exists; false when the copy failed.
	public static boolean copyFile(Context context,String sAsset,String sFile){
			
			if (!(new File(sFile).exists())) {
				
				InputStream in = null;
				OutputStream out = null;
				
				try {
					
					in = new FileInputStream(new File(sAsset));
					// openFileOutput needs a plain file name without path separators, and
					// MODE_PRIVATE truncates any existing content and limits access to this app.
					out = context.openFileOutput(sFile, Context.MODE_PRIVATE);
					
					// copyLarge leaves both streams open; the finally block closes them whether or
					// not the copy succeeded.
					copyLarge(in, out);
				
				} catch (IOException e) {
					// A copy that failed part way leaves no partial file behind.
					if (out != null)
						context.deleteFile(sFile);
					return false;
				} finally {
					// Close failures are ignored, so they cannot turn a finished copy into a false
					// result.
					if (in != null)
						try {
							in.close();
						} catch (IOException e) {
						}
					if (out != null)
						try {
							out.close();
						} catch (IOException e) {
						}
				}
			}
			return true;
		}
	
	public static void copyFile(String source,String destination)
    {
        // Creates any missing parent directories of destination, e.g. "/a/b/c.txt" creates "/a/b".
        File d=new File(destination);
        d.getParentFile().mkdirs();
        d.exists();
    }
	
	public static void copyLarge(InputStream input, OutputStream output)
    throws IOException {
     // Copies in 4096-byte chunks until read returns -1; writing only n bytes matters because the
     // last read usually fills the buffer only partly, e.g. a 10000-byte stream takes reads of
     // 4096, 4096 and 1808. Streams are neither flushed nor closed here.
     byte[] buffer = new byte[4096];
     while(true) {
 		int n = input.read(buffer);
 		if (-1 == n) {
 		    break;
 		}
 		output.write(buffer, 0, n);
     }
}
	
	public static boolean deleteFile(String filename) {
		// False both when the file is missing and when deletion fails; a directory is removed only
		// if it is empty.
		return (new File(filename).delete());
	}
	
	//get the file list.
	public static ArrayList fileList(Context c){
		
		// Stays null when the context is null or reports no file array; otherwise it holds the
		// app's private file names in the order the context gives them.
		ArrayList list=null;
		
		if(c!=null){
			String[] fileList=c.fileList();
			if(fileList!=null){
				list=new ArrayList(fileList.length);
				for(int i=0;i<fileList.length;i++){
					// Inserting at index i is the same as appending, since i always matches the
					// current size.
					list.add(i,fileList[i]);
				}
				
			}
		}
		
		return list;
		
	}
	
	public static String[] fileList(String filePath){
		
		// File.list returns null when the path is not a directory or cannot be read.
		return new File(filePath).list();
		
	}
	
	public static String[] fileList(String filePath,String extName){
		
		// The single extension is wrapped in a one-element array so both overloads share the same
		// filter.
		return fileList(filePath,new String[]{extName});
		
	}
	
	public static String[] fileList(String filePath,final String[] fileTypes){
		
		return new File(filePath).list(new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String filename) {
				boolean exp=false;
				for(int i=0;i<fileTypes.length;i++){
					// A name passes when any type string occurs after its first character, not
					// only at the end: with ".pdf", both "a.pdf" and "a.pdf.bak" match at index 1,
					// while ".pdf" alone matches at 0 and is rejected.
					int pos=filename.indexOf(fileTypes[i]);
					if(pos>0){
						exp=true;
						break;
					}
				}
				return exp;
			}
		});
			
	}
	
	public static String[] filePathList(String path){
		String[] list=fileList(path);
		if(list!=null){
			for(int i=0;i<list.length;i++){
				
				// The name is appended directly, so path must already end with a separator:
				// "/sdcard/" plus "a.pdf" gives "/sdcard/a.pdf".
				list[i]=new StringBuilder(path).append(list[i]).toString();
				
			}
			return list;
		}
		return null;
	}
	
	//all files contained in a path.
	public static FileType[] files(String filePath,Context context,int type){
		
		// Set once a parent entry sits at index 0, telling the step after the switch to mark
		// list[0] as the parent directory.
		boolean isInRoot=false;
		
		ArrayList files=new ArrayList();
		
		File[] tempFiles;
		File[] myFiles=null;
		File file = new File(filePath);
		File parent = file.getParentFile();
		
		// A null parent means filePath is the filesystem root, so no parent entry is added and
		// children are taken as they are.
		if(parent!=null){
			tempFiles = file.listFiles();
			
			if(tempFiles!=null){
				// Slot 0 holds the parent and the children shift up by one, so the filter loops
				// run i from 1 to tempFiles.length inclusive.
				myFiles=new File[tempFiles.length+1];
				myFiles[0]=parent;
				for(int i=0;i<tempFiles.length;i++){
					myFiles[i+1]=tempFiles[i];
				}
				// Directories are always kept so the user can descend into them; only regular
				// files are tested against the filter's lowercase extensions. Any other type
				// matches no case and leaves files empty, so the default branch below lists
				// myFiles unfiltered.
				switch(type){
				     case  Finder.PDF_FILTER:
		            	files.add(myFiles[0]);
		            	for(int i=1;i<tempFiles.length+1;i++){
		            		if(!myFiles[i].isFile()){
		            			files.add(myFiles[i]);
		            		}
		            		else {
		            			if(myFiles[i].getName().toLowerCase().endsWith(".pdf")) {
		            				files.add(myFiles[i]);
		            			}
		            		}
		            	}
		            	break;
				     case  Finder.OFFICE_FILTER:
				    	files.add(myFiles[0]);
		            	for(int i=1;i<tempFiles.length+1;i++){
		            		if(!myFiles[i].isFile()){
		            			files.add(myFiles[i]);
		            		}
		            		else {
		            			String tmpPathLow = myFiles[i].getName().toLowerCase();
		            			if(tmpPathLow.endsWith(".ppt") || tmpPathLow.endsWith(".pptx") 
		            					|| tmpPathLow.endsWith(".doc") || tmpPathLow.endsWith(".docx")
		            					|| tmpPathLow.endsWith(".xls") || tmpPathLow.endsWith(".xlsx")) {
		            				files.add(myFiles[i]);
		            			}
		            		}
		            	}
		            	break;
				     case  Finder.EPUB_FILTER:
				    	files.add(myFiles[0]);
		            	for(int i=1;i<tempFiles.length+1;i++){
		            		if(!myFiles[i].isFile()){
		            			files.add(myFiles[i]);
		            		}
		            		else {
		            			if(myFiles[i].getName().toLowerCase().endsWith(".epub")) {
		            				files.add(myFiles[i]);
		            			}
		            		}
		            	}
		            	break;
				     case Finder.TXT_FILTER:
				    	files.add(myFiles[0]);
		            	for(int i=1;i<tempFiles.length+1;i++){
		            		if(!myFiles[i].isFile()){
		            			files.add(myFiles[i]);
		            		}
		            		else {
		            			if(myFiles[i].getName().toLowerCase().endsWith(".txt")) {
		            				files.add(myFiles[i]);
		            			}
		            		}
		            	}
		            	break;
				     case  Finder.IMG_PHOTO_FILTER:
				    	files.add(myFiles[0]);
		            	for(int i=1;i<tempFiles.length+1;i++){
		            		if(!myFiles[i].isFile()){
		            			files.add(myFiles[i]);
		            		}
		            		else {
		            			String tmpPathLow = myFiles[i].getName().toLowerCase();
		            			if(tmpPathLow.endsWith(".jpg") || tmpPathLow.endsWith(".jpeg") 
		            					|| tmpPathLow.endsWith(".png") 
		            					|| tmpPathLow.endsWith(".tif") || tmpPathLow.endsWith(".tiff")
		            					|| tmpPathLow.endsWith(".gif") || tmpPathLow.endsWith(".bmp")) {
		            				files.add(myFiles[i]);
		            			}
		            		}
		            	}
		            	break;
					}
				isInRoot=true;
			}
			else {
				// Listing failed because the path is not a directory or is unreadable, so the
				// result holds only the parent entry and the user can still go back up.
				myFiles=new File[]{parent};
				 switch(type){
			     case  Finder.PDF_FILTER:
			     case Finder.OFFICE_FILTER:
			     case Finder.EPUB_FILTER:
			     case Finder.TXT_FILTER:
			     case Finder.IMG_PHOTO_FILTER:
			    	 files.add(myFiles[0]);
			    	 break;
					}
				 isInRoot=true;
			}
		}
		else{
			myFiles=file.listFiles();
			// An unreadable root yields an empty array instead of null.
			if(myFiles==null){
				myFiles=new File[0];
			}
				switch(type){
			     case  Finder.PDF_FILTER:
	            	for(int i=0;i<myFiles.length;i++){
	            		if(!myFiles[i].isFile()){
	            			files.add(myFiles[i]);
	            		}
	            		else {
	            			if(myFiles[i].getName().toLowerCase().endsWith(".pdf")) {
	            				files.add(myFiles[i]);
	            			}
	            		}
	            	}
	            	break;
			     case  Finder.OFFICE_FILTER:
	            	for(int i=0;i<myFiles.length;i++){
	            		if(!myFiles[i].isFile()){
	            			files.add(myFiles[i]);
	            		}
	            		else {
	            			String tmpPathLow = myFiles[i].getName().toLowerCase();
	            			if(tmpPathLow.endsWith(".ppt") || tmpPathLow.endsWith(".pptx") 
	            					|| tmpPathLow.endsWith(".doc") || tmpPathLow.endsWith(".docx")
	            					|| tmpPathLow.endsWith(".xls") || tmpPathLow.endsWith(".xlsx")) {
	            				files.add(myFiles[i]);
	            			}
	            		}
	            	}
	            	break;
			     case  Finder.EPUB_FILTER:
	            	for(int i=0;i<myFiles.length;i++){
	            		if(!myFiles[i].isFile()){
	            			files.add(myFiles[i]);
	            		}
	            		else {
	            			if(myFiles[i].getName().toLowerCase().endsWith(".epub")) {
	            				files.add(myFiles[i]);
	            			}
	            		}
	            	}
	            	break;
			     case Finder.TXT_FILTER:
	            	for(int i=0;i<myFiles.length;i++){
	            		if(!myFiles[i].isFile()){
	            			files.add(myFiles[i]);
	            		}
	            		else {
	            			if(myFiles[i].getName().toLowerCase().endsWith(".txt")) {
	            				files.add(myFiles[i]);
	            			}
	            		}
	            	}
	            	break;
			     case  Finder.IMG_PHOTO_FILTER:
	            	for(int i=0;i<myFiles.length;i++){
	            		if(!myFiles[i].isFile()){
	            			files.add(myFiles[i]);
	            		}
	            		else {
	            			String tmpPathLow = myFiles[i].getName().toLowerCase();
	            			if(tmpPathLow.endsWith(".jpg") || tmpPathLow.endsWith(".jpeg") 
	            					|| tmpPathLow.endsWith(".png") 
	            					|| tmpPathLow.endsWith(".tif") || tmpPathLow.endsWith(".tiff")
	            					|| tmpPathLow.endsWith(".gif") || tmpPathLow.endsWith(".bmp")) {
	            				files.add(myFiles[i]);
	            			}
	            		}
	            	}
	            	break;
				}
		}
		
		FileType[] list = null;
		// Known filters build from the filtered list; UNKNOWN_FILTER and any other value build
		// from myFiles, which still has the parent at index 0 when one was added. Example:
		// "/sdcard" with children a.pdf, b.txt and directory x gives parent, a.pdf and x under
		// PDF_FILTER, but parent plus all three under UNKNOWN_FILTER.
		switch(type){
	     case  Finder.PDF_FILTER:
	     case Finder.OFFICE_FILTER:
	     case Finder.EPUB_FILTER:
	     case Finder.TXT_FILTER:
	     case Finder.IMG_PHOTO_FILTER:
	    	 list=new FileType[files.size()];
				for(int i=0;i<files.size();i++){
					list[i]=new FileType((File)files.get(i),context);
				}
				break;
		     default:
		    	 list=new FileType[myFiles.length];
					for(int i=0;i<myFiles.length;i++){
						list[i]=new FileType(myFiles[i],context);
					}
		    	 break;
			}
		
			// Index 0 is the parent in both files and myFiles, so marking list[0] flags exactly
			// that entry before sorting moves it.
			if(isInRoot){
				list[0].setIsParentDir(true);
			}
			
		if(list!=null){
			List tmpList=new ArrayList(list.length);
			for(int i=0;i<list.length;i++){
				tmpList.add(list[i]);
			}
			// The comparator puts the parent entry first, then directories before files, then
			// orders by sortName bytes.
			Collections.sort(tmpList,sorter);
			list=new FileType[list.length];
			for(int i=0;i<list.length;i++){
				list[i]=(FileType)tmpList.get(i);
			}
			return list;
		}
		else
			return list;
	}
	
	
	/**
	 * Picture listing keeps directories and files ending in .tif, .tiff, .png, .jpg or .jpeg. With
	 * isAll true, no parent entry is added, and null is returned when nothing matches or the
	 * listing fails. With isAll false, slot 0 is the parent. At the filesystem root, every child
	 * is kept without the extension test.
	 */
	public static FileType[] filesPic(String filePath,boolean isAll,Context context){
		
		boolean isInRoot=false;
		
		File tempFiles[] ;
		File[] myFiles=null;
		File file = new File(filePath);
		File parent = file.getParentFile();
		if(parent!=null){
			tempFiles=file.listFiles();
			if(tempFiles!=null){
				if(isAll){
					myFiles=new File[tempFiles.length];
					isInRoot=false;
				}
				else {
					myFiles=new File[tempFiles.length+1];
					myFiles[0]=parent;
					isInRoot=true;
				}
				
			// j is the index of the last filled slot: starting at -1 lets the first match land in
			// slot 0 when isAll is true, while starting at 0 keeps the parent there. Example:
			// isAll false with children a.png, b.txt and directory d gives myFiles of length 4, j
			// ends at 2, and the trimmed array holds parent, a.png and d.
			int j=isAll?-1:0;
				for(int i=0;i<tempFiles.length;i++){
					String tmpPathLow = tempFiles[i].getName().toLowerCase();
					if(tempFiles[i].isDirectory() ||
							(tempFiles[i].isFile() && (tmpPathLow.endsWith(".tif") || tmpPathLow.endsWith(".tiff")
	            					|| tmpPathLow.endsWith(".png") 
	            					|| tmpPathLow.endsWith(".jpg") || tmpPathLow.endsWith(".jpeg"))))     		 
					{
						myFiles[j+1]=tempFiles[i];
						j++;
					}
				}
				// Reachable only with isAll true, since j otherwise starts at 0.
				if(j==-1){
					return null;
				}
				else {
					// myFiles was sized for every child, so it is cut to the j+1 slots actually
					// filled and no null slots remain.
					File[] files = null;
					files=new File[j+1];
					for(int i=0;i<j+1;i++){
						files[i] = myFiles[i];
					}
					myFiles=files;
					}
			}
			else{
				if(isAll){
					return null;
				}
				else {
					myFiles=new File[]{parent};
					isInRoot=true;
				}
			}

		}
		else{
			myFiles=file.listFiles();
			if(myFiles==null){
				myFiles=new File[0];
			}
			isInRoot=false;
		}
		
		FileType[] list=new FileType[myFiles.length];
		for(int i=0;i<myFiles.length;i++){
			list[i]=new FileType(myFiles[i],context);
		}
		
			if(isInRoot){
				list[0].setIsParentDir(true);
			}
		
		
		if(list!=null){
			List tmpList=new ArrayList(list.length);
			for(int i=0;i<list.length;i++){
				tmpList.add(list[i]);
			}
			Collections.sort(tmpList,sorter);
			list=new FileType[list.length];
			for(int i=0;i<list.length;i++){
				list[i]=(FileType)tmpList.get(i);
			}
			return list;
		}
		else
			return list;
	}
	
	public static String getFileName(String fullPath){
		
		File file = new File(fullPath);
		// Returns the last name segment, e.g. "/sdcard/a.pdf" gives "a.pdf".
		return file.getName();
		
	}
	
	public static long lastModified(String fullPath){
		
		// File.lastModified returns 0 when the file does not exist or cannot be read.
		return new File(fullPath).lastModified();
		
	}
	
	public static boolean mkDir(String fullPath){
		
		File file = new File(fullPath);
		
		// mkdirs also returns false when the directory already exists.
		return file.mkdirs();
		
	}
	
	private static File[] sort(File[] files){
		
		// Works on a List copy, so the input array keeps its order; names are compared with
		// String.compareTo, which is case sensitive and orders by UTF-16 code units.
		List list=new ArrayList(files.length);
		for(int i=0;i<files.length;i++){
			list.add(files[i]);
		}
		
		for(int i=0;i<list.size()-1;i++){
			
			File f=(File)list.get(i);
			
			for(int j=i+1;j<list.size();j++){
				
				File ff=(File)list.get(j);
				
				if(f.getName().compareTo(ff.getName())<0){
					
					list.remove(f);
					list.add(i,ff);
					list.remove(ff);
					list.add(j,f);
					
					f=ff;
					
				}
			}
		}
		
		// The result has the same length as the input.
		File[] myFiles=new File[files.length];
		for(int i=0;i<list.size();i++){
			myFiles[i]=(File)list.get(i);
		}
		
		return myFiles;
		
	}
	
}
