/*
 * Reads an EPUB's author without extracting it: the constructor parses metadata from the first
 * entry whose name ends in "opf" and closes the zip once it was opened, and any failure leaves
 * meta null. getAuthor returns the first item of myAuthorList2, else of myAuthorList, else an
 * empty string.
 */
package com.belralin.docviewer.epub;

import com.belralin.DebugLog;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class EpubInformation {

	private MetaReader meta = null;
	
	public EpubInformation(String path) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(path);
			Enumeration e = zip.entries();

			while (e.hasMoreElements()) {
			    ZipEntry entry = (ZipEntry)e.nextElement();
			    if(entry.getName().endsWith("opf")){
			    	meta = new MetaReader();
					meta.read(zip.getInputStream(entry));
			    	break;
			    }
			}

		} catch (Exception e) {
			DebugLog.log("Info","Cannot read file.");
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	public String getAuthor(){
		if(meta != null){
			if(!meta.myAuthorList2.isEmpty()){
				return (String) meta.myAuthorList2.get(0);
			}else if(!meta.myAuthorList.isEmpty()){
				return (String) meta.myAuthorList.get(0);
			}	
		}
		return "";
	}
}
