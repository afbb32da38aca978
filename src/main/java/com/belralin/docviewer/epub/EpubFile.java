/*
 * Extracts an EPUB (zip) archive into a fresh timestamped folder under the temp path and exposes
 * its reading order and table of contents. open checks the zip signature, then runs
 * parseContainer, parseDirs (which finds the OPF and NCX entries and makes directories), parseOPF
 * (which sets htmls and opfpath), parseNCX and parseFile(0), in that order because each step reads
 * fields an earlier one set. Further entries are extracted on demand by parseFile and parseImage,
 * or in bulk by parseFiles on another thread; these hold the shared sync lock while writing, and
 * savedNames and itemloaded record what is already on disk.
 */
package com.belralin.docviewer.epub;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HVException;
import com.belralin.docviewer.xml.TocTree;
import com.belralin.DebugLog;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;


public class EpubFile {
	ZipFile zipFile;
	private String ncxName = null;// ncx文件
	private String opfName = null;// opf文件
	private NCXReader ncx = null;// ncx解析器
	private OpfReader opf = null;// opf解析器
	private MetaReader meta = null;//meta的解析器
	private String ncxpath = null;
	/**
	 * One flag per entry of htmls, set once that html has been written to outfolder; sized and
	 * cleared in parseOPF.
	 */
	public boolean[] itemloaded = null;
	/**
	 * forcexit ends the parseFiles loop; forcepause makes that loop sleep 100 ms per entry so a
	 * foreground extraction can get the lock.
	 */
	public boolean forcexit = false;
	public boolean forcepause = false;
	public TocTree tocs = null;
	public String opfpath = "";
	public String mepubfilenme = null;
 
	/**
	 * Static and reassigned by each createFileTempPath, so every EpubFile uses whichever folder
	 * was made last; extracted files land at outfolder plus the entry name.
	 */
	public static String outfolder = com.belralin.docviewer.Constant.Tmp_Path;
	public ArrayList htmls; //OPF中列出的HTML文件
	
	boolean isOver;
	
	/**
	 * A string literal constant, used as the lock that serialises extraction between the reader
	 * thread and the background thread.
	 */
	private static final String sync = "filestorer";
	
	
	 /**
	  * Copies until read returns -1 and then closes both streams, so callers hand both over and
	  * must not reuse them.
	  */
	 private static final void copyInputStream(InputStream in, OutputStream out)
		     throws IOException
		  {
		    int len;
		    byte[] buffer = new byte[1024];
		    while((len = in.read(buffer)) >= 0)
		    {
		      out.write(buffer, 0, len);
		    }

		    in.close();
		    out.close();
		  }
	 

	/**
	 * Rejects entry names that resolve outside outfolder, such as "../x", by comparing canonical
	 * paths; an IOException while resolving also rejects the name.
	 */
	private static boolean isInsideOutfolder(String name) {
		try {
			String base = new File(outfolder).getCanonicalPath();
			String target = new File(outfolder + name).getCanonicalPath();
			return target.equals(base) || target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
		 
	/**
	 * Makes a folder named by the current time in milliseconds under the temp path, e.g.
	 * <tmp>/<millis>/, and points outfolder at it; a non-directory file already at that path, or a
	 * failed mkdir, throws HVException.
	 */
	private void createFileTempPath() throws HVException{
		String docShadowDir = com.belralin.docviewer.Constant.Tmp_Path;
		
		String prevName = String.valueOf(Calendar.getInstance().getTimeInMillis());
		
		String newPath = new File(
				docShadowDir).getAbsolutePath().concat("/"+prevName+"/");

		File destTempDir = new File(newPath);
		
		if (destTempDir.exists() && !destTempDir.isDirectory()) {
			throw new HVException(16);
		}

		if (!destTempDir.exists()) {
			if (!destTempDir.mkdir()) {
				throw new HVException(16);
			}
		}
		outfolder = newPath;
	}
		 
	private void deleteDirs(File dir)  {
		
			File[] files=dir.listFiles();
			for (int i=0; i<files.length; i++){
				if (files[i].isDirectory())
					deleteDirs(files[i]);
				files[i].delete();
				}
			dir.delete();
			}
	
	/**
	 * Reads META-INF/container.xml with external entities turned off where the parser allows it;
	 * any failure, including a missing entry, is only printed.
	 */
	private void parseContainer(){
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
				// 解析器不支持时沿用默认设置
			}
			SAXParser parser = factory.newSAXParser();
			parser.parse(zipFile.getInputStream(zipFile.getEntry("META-INF/container.xml")),
					new ContainerHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	Enumeration entries;
	
	private void parseDirs(){
		entries = zipFile.entries();
		DebugLog.log("EPUB-OPF","parseDirs");
		while (entries.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) entries.nextElement();
			if (!isInsideOutfolder(entry.getName())) {
				continue;
			}
			if (entry.isDirectory()) {
				// Assume directories are stored parents first then children.
				File dir = new File(outfolder + entry.getName());
				DebugLog.log("EPUB-Putinto-FileClass",outfolder+entry.getName());
				DebugLog.log("EPUB-Before-mkdir",dir.getName());
			    dir.mkdir();
			    if(dir.exists()){
			    	DebugLog.log("EPUB-After-mkdir",dir.getPath());
			    }
			}
			String name = entry.getName();
			// If several entries end in "ncx" or "opf", the last one in zip order wins.
			if(name.endsWith("ncx")){
				ncxName = name;
			}
			else if(name.endsWith("opf")){
				opfName = name;
			}
			//创建文件目录结构
			int dirEnd = name.lastIndexOf('/');
			// Creates parent folders for file entries, e.g. "OEBPS/Text/ch1.xhtml" gives dirEnd 10
			// and dirN "OEBPS/Text/"; names ending in '/' fail the second test.
			if (dirEnd > -1 && dirEnd < name.length() - 1) {
				String dirN = name.substring(0, dirEnd+1);
				File dir = new File(outfolder + dirN);
				if (!dir.exists()) {
					DebugLog.log("EPUB-Putinto-FileClass",outfolder+dirN);
					DebugLog.log("EPUB-Before-mkdir",dir.getName());
					dir.mkdirs();
					DebugLog.log("EPUB-After-mkdir",dir.getPath());
			    }
			}
		}
	}
	
	private void parseNCX(){
		try {	
			if (ncxName != null) {
				// The NCX is written to a temp file, parsed from there and deleted again; ncxpath
				// keeps its folder prefix.
				BufferedOutputStream tempout = new BufferedOutputStream(
						new FileOutputStream(outfolder + ncxName));
				copyInputStream(zipFile.getInputStream(zipFile.getEntry(ncxName)), tempout);
				ncx = new NCXReader(outfolder);
				ncx.readFile(outfolder + ncxName);
				String dirN = ncxName;
				int dirEnd = dirN.lastIndexOf('/');
				if (dirEnd > -1 && dirEnd < dirN.length() - 1) {
					dirN = dirN.substring(0, dirEnd+1);
					ncxpath = dirN;
					}
				Constant.deleteFile(outfolder + ncxName);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void parseOPF(){
		try {	
			if (opfName != null) {
				BufferedOutputStream tempout = new BufferedOutputStream(
						new FileOutputStream(outfolder + opfName));
				copyInputStream(zipFile.getInputStream(zipFile.getEntry(opfName)), tempout);
				opf = new OpfReader(outfolder);
				opf.readFile(outfolder + opfName);
				DebugLog.log("EPUB-OPF",outfolder + opfName);
				String dirN = opfName;
				int dirEnd = dirN.lastIndexOf('/');
				if(dirEnd>-1&&dirEnd<dirN.length()-1){
					dirN = dirN.substring(0,dirEnd+1);
					// opfpath is the OPF's folder, e.g. "OEBPS/content.opf" gives "OEBPS/"; with
					// no slash it keeps its empty initial value, and html names are later resolved
					// against it.
					opfpath = dirN;
				}
				// htmls is the reader's own list in OPF order, and every itemloaded flag starts
				// false.
				htmls = opf.myHtmlFileNames;
				if(htmls!=null){
					itemloaded = new boolean[htmls.size()];
					int i = 0;
					while(i<htmls.size()){
						itemloaded[i] = false;
					    i++;
					}
				}
				Constant.deleteFile(outfolder + opfName);
				}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void buildToc()
	{
		// Needs ncx and htmls from open; when the archive had no NCX entry, ncx is null and this
		// throws NullPointerException.
		tocs = new TocTree();
		Collection c = ncx.navigationMap().values();
		for (Iterator ii = c.iterator(); ii.hasNext();) 
		{
			  NCXReader.NavPoint i = (NCXReader.NavPoint)ii.next();
			  // Each nav point gets a 1-based page number, its position in htmls plus one, so an
			  // href missing from htmls gives 0; NCX levels are shifted up by one.
			  tocs.addAToc(i.Text,i.ContentHRef,-1,htmls.indexOf(i.ContentHRef)+1,i.Level+1);
		}
		tocs.endBuildToc();
	}
	
	public void close(){
		try {
			zipFile.close();
			new File(outfolder);
			savedNames = "";
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses the OPF metadata once and caches it; the OPF is extracted again under the sync lock
	 * because parseOPF deleted its temp copy. Any exception makes this call return null.
	 */
	public MetaReader getMeta(){
		if(meta == null){
			try {
				meta = new MetaReader();
				synchronized (sync) {
					copyInputStream(zipFile.getInputStream(zipFile.getEntry(opfName)), new BufferedOutputStream(
							new FileOutputStream(outfolder + opfName)));
				}
				meta.readFile(outfolder+opfName);		
			} catch (Exception e) {
				DebugLog.log("EPUB","Get File Info Error");
				return null;
			}
		}
		return meta;
	}
	
	public String getTocRef(int index){
		return opfpath == null? (outfolder + htmls.get(index)) : (outfolder+opfpath + htmls.get(index));
	}
	
	public int open(String fileFullPath){
		int ret = 1;
		
		mepubfilenme = fileFullPath;
		
		DebugLog.log("Epub", "open document."+fileFullPath);
			try {
				// The first four bytes must be the zip local-header signature "PK\3\4"; anything
				// else leaves ret at 1 and creates no temp folder.
				byte[] buffer = new byte[4];
			    File myFile = new File(fileFullPath);
			    FileInputStream fis = new FileInputStream(myFile);
			    DataInputStream dis = new DataInputStream(fis);
			    dis.read(buffer, 0, 4);
			    
				byte b[] = new byte[]{(byte)'P', (byte)'K', 3, 4};//zip文件头
				
				if(Arrays.equals(buffer, b)){ 
				
					createFileTempPath();
					zipFile = new ZipFile(fileFullPath);
					if (fileFullPath != null && fileFullPath.length() > 0) {
						int dirEnd = fileFullPath.lastIndexOf('/');
						if (dirEnd > -1 && dirEnd < fileFullPath.length() - 1) {
							fileFullPath = fileFullPath.substring(dirEnd + 1);
						}
						int posEnd = fileFullPath.lastIndexOf('.');
						if (posEnd > -1 && posEnd < fileFullPath.length() - 1) {
							fileFullPath = fileFullPath.substring(0, posEnd);
						}
					}
					
					// Order matters: parseOPF needs opfName from parseDirs, and parseFile(0) needs
					// htmls and itemloaded from parseOPF.
					parseContainer();
					parseDirs();
					parseOPF();
					parseNCX();
					parseFile(0);
					ret = 0;// pass.
					
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		return ret;
	}
	
	/**
	 * Names of every extracted entry joined into one string; membership is a substring test, so a
	 * name found inside an earlier one also counts as saved.
	 */
	String savedNames = "";
	
	List fileList = new ArrayList();
	
	/**
	 * Extracts one spine html on the caller's thread. forcepause is raised before waiting for the
	 * lock so the background loop backs off, and lowered once the lock is held.
	 */
	public void parseFile(int index){
		forcepause = true;
		String entryName = (String)htmls.get(index);
		if(opfpath!=null){
			entryName = opfpath+entryName;
		}
		if(savedNames.contains(entryName)){
			DebugLog.warn("??",entryName);
		}else{
			savedNames+=entryName;
		}
		synchronized (sync) {
			try {
				forcepause = false;
				ZipEntry entry = zipFile.getEntry(entryName);
				// Falls back to the same name with an .xml ending, e.g. "ch1.htm" becomes
				// "ch1.xml"; if neither exists nothing is written and itemloaded stays false.
				if (entry == null) {
					String xmlName=entryName.substring(0,entryName.length()-4)+".xml";
					entry = zipFile.getEntry(xmlName);
					if (entry == null) {
						return;
					}
				}
				DebugLog.warn("hu","Error:"+entryName);
				if (!isInsideOutfolder(entryName)) {
					return;
				}
				BufferedOutputStream tempout = new BufferedOutputStream(
						new FileOutputStream(outfolder + entryName), 16 * 1024);
				copyInputStream(zipFile.getInputStream(entry), tempout);
				DebugLog.log("EPUB-FileSaving0", outfolder + entryName);
				itemloaded[index] = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Bulk extraction run by the background thread. With currentItemIndex 0 a first pass writes up
	 * to ten entries that match htmls in order, only when htmls has more than ten items (htp
	 * advances only on a match); any other entry is checked against the first ten image names,
	 * with at most ten written.
	 */
	public void parseFiles(int currentItemIndex){
		try {	
			
			entries = zipFile.entries();
			String itemname = null;
			if(currentItemIndex == 0){
				int imp = 0;
				int htp = 0;
				while(entries.hasMoreElements()){
					ZipEntry zen = (ZipEntry) entries.nextElement();
					String ItemName = zen.getName();
					if (!isInsideOutfolder(ItemName))
						continue;
					int index = htmls.indexOf(ItemName);
					if(htp<10&&htmls.size()>10&&ItemName.contains((String)htmls.get(htp))){
					    	if(!savedNames.contains(ItemName)){
					    		savedNames+=ItemName;
					    	BufferedOutputStream tempout = new BufferedOutputStream(
	                				new FileOutputStream(outfolder + ItemName),16*1024);
	                		copyInputStream(zipFile.getInputStream(zen), tempout);
					    	htp++;
					    	}
					}else if(imp<10&&imp<opf.imageJpgs.size()){
					    for(int i = 0;i<10;i++){
						    if(i<opf.imageJpgs.size()){
						    if(opf.imageJpgs.get(i)!=null&&ItemName.contains((String)opf.imageJpgs.get(i))){
						    	if(!savedNames.contains(ItemName)){
						    		savedNames+=ItemName;
						    	BufferedOutputStream tempout = new BufferedOutputStream(
                    				new FileOutputStream(outfolder + ItemName),16*1024);
                    		    copyInputStream(zipFile.getInputStream(zen), tempout);
                    		    if(index>=0&&index<htmls.size()){
	                			  itemloaded[index] = true;
                    		    }
                    		    imp++;
						    	}
						      }
						     }
					    	}
					}
				}
			}
			entries = zipFile.entries();
			// Second pass over all entries until forcexit is set; the lock is taken per entry, so
			// parseFile and parseImage can run between two entries.
			while(!forcexit&&entries.hasMoreElements()){
				if(forcepause){
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				synchronized (sync) {
					ZipEntry zen = (ZipEntry) entries.nextElement();
					if (zen.isDirectory())
						continue;
					itemname = zen.getName();
					// .xml entries are looked up and written under a .htm name, e.g.
					// "Text/ch1.xml" becomes "Text/ch1.htm", the same name parseFile writes after
					// its .xml fallback.
					if (itemname.endsWith(".xml"))
						itemname = itemname.substring(0, itemname.length() - 4) + ".htm";
					if (!isInsideOutfolder(itemname))
						continue;
					int index = htmls.indexOf(itemname);
					// Skipped when already flagged in itemloaded or listed in savedNames;
					// otherwise written and flagged.
					if (index >= 0 && index < htmls.size() && itemloaded[index]) {
						// 已经解压过
					}else {
						if(savedNames.contains(itemname)){
						continue;
						}else savedNames +=itemname;
						DebugLog.log("sys", "Name>>>>>>"+itemname);
						BufferedOutputStream tempout = new BufferedOutputStream(
						   		new FileOutputStream(outfolder+itemname),16*1024);
						copyInputStream(zipFile.getInputStream(zen), tempout);
	                	DebugLog.log("EPUB-FileSaving", outfolder+itemname);
	                	if(index>=0&&index<htmls.size()){
	                		itemloaded[index] = true;
	                	}
	               }
				}
	               
	       }
			DebugLog.banner("sys", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Writes the first entry whose name contains the OPF-relative image path, unless that path is
	 * already in savedNames; the search starts over from the first zip entry on every call.
	 */
	public void parseImage(String imagePath){
		forcepause = true;
		String relativePath = imagePath;
		if(opfpath!=null){
			relativePath = opfpath+imagePath;
		}
		synchronized (sync) {
			try {	
				entries = zipFile.entries();
	            while(entries.hasMoreElements()){
	            	ZipEntry zen = (ZipEntry) entries.nextElement();
	            	if(zen.getName().contains(relativePath) && isInsideOutfolder(relativePath)){
	            		if(!savedNames.contains(relativePath)){
	            			savedNames+=relativePath;
		            		BufferedOutputStream tempout = new BufferedOutputStream(
		                			new FileOutputStream(outfolder + relativePath), 16*1024);
		                		copyInputStream(zipFile.getInputStream(zen), tempout);
		                		break;
	            			}
	            	  }
	            }
	            DebugLog.log("EPUB-parseImage", outfolder + relativePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
	}
}
