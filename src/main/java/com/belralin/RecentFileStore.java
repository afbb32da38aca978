/*
 * Keeps the recent-files list in memory as File objects and mirrors it to persistence.xml under
 * MyApplication.dataDir. The constructor parses that XML if it exists, and loadFiles fills the
 * list while dropping duplicates and missing files. removeFile, removeRecentFile and
 * removeLastFile rewrite the whole XML through saveFiles, while addRecentFile and setTopFile
 * change memory only until a later save. The list runs oldest first, so getLastFile returns the
 * newest entry, and only type 0 has a list.
 */
package com.belralin;

import com.belralin.docviewer.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class RecentFileStore {
	private final String xmlPath = MyApplication.dataDir+"/persistence.xml";
	/**
	 * Static, so Constant.getRootdir is read once, when the class loads.
	 */
	private static String cacheDir = Constant.getRootdir()+"/.editor";
	private File xmlFile;
	private ArrayList recentFiles;
	private Document document;
	
	public RecentFileStore(){
		File cache = new File(cacheDir);
		if (!cache.exists()){
			cache.mkdir();
		}
		xmlFile = new File(xmlPath);
		recentFiles = new ArrayList();
		if (xmlFile.exists()){
			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setIgnoringElementContentWhitespace(true);
			// Entity references are left unexpanded while parsing.
			factory.setExpandEntityReferences(false);
			DocumentBuilder parser;
			try {
				parser = factory.newDocumentBuilder();
			
			try {
				// If parsing fails, the error is only printed, document stays unset and the list
				// starts empty.
				document = parser.parse(xmlFile);
				loadFiles();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Joins the values of every direct child, so text split into several nodes comes back as one
	 * string.
	 */
	private String getNodeText(Node node) {
		String ret = "";
		NodeList lst = node.getChildNodes();
		for (int i = 0; i < lst.getLength(); i++) {
			Node child = lst.item(i);
			ret += child.getNodeValue();
		}
		return ret;
	}
	
	/**
	 * Type 0 is the only case; any other type returns null, which callers must check.
	 */
	public ArrayList getFileList(int type){
		ArrayList list = null;
		switch (type){
		case 0:
			list = recentFiles;
		}
		return list;
	}
	
	public void loadFiles(){
			
		
		// Reads every filename under every file element, in document order.
		NodeList nodeList = document.getElementsByTagName("file");
		for (int i=0;i<nodeList.getLength();i++){
			NodeList filenames = ((Element)nodeList.item(i)).getElementsByTagName("filename");
			for (int j=0;j<filenames.getLength();j++){
				String str = getNodeText(filenames.item(j));
				// saveFiles writes '@' as '?', so the character is turned back here before the
				// File is built.
				String fileName = str.replace('?','@');
				File file = new File(fileName);
				// A path is kept only the first time it appears and only if it still exists on
				// disk.
				if(!recentFiles.contains(file) && file.exists()){
					recentFiles.add(file);
				}else{//文件重复或不存在时将该文件从最近文件列表中删除
					// Otherwise the entry is removed, which also rewrites the XML, and its
					// thumbnail is deleted. The thumbnail is the stored path with '/' turned into
					// '-' plus .png under Constant.ForeverImagePath; for example /sdcard/a.doc
					// gives -sdcard-a.doc.png.
					removeRecentFile(str,0);//删除最近文件列表中的文件信息
					File imageFile = new File(Constant.ForeverImagePath+"/"+str.replace("/", "-")+".png");
					imageFile.delete();//删除最近文件缩略图
				}
			}
		}
	}
	
	
	public void setTopFile(int position ,String path, int type){
		
		// Replaces index 0, the oldest entry, with path; an empty list is left alone and nothing
		// is saved.
		ArrayList list = getFileList(type);
		if(list.size()>0){
			list.set(0, new File(path));
		}
	}
	
	public void addRecentFile(String path, int type){
		String lastName = new File(path).getName();
		// Strips a four-character extension such as .doc, so Attach.doc or 附件.doc is never
		// recorded.
		lastName = lastName.substring(0,lastName.length()-4);
		if (lastName.equals("Attach") || lastName.equals("附件"))
			return;
		ArrayList list = getFileList(type);
		if (list != null){
			int index;
			// New paths go to the end; at 30 entries the oldest at index 0 is dropped first, so
			// the list holds at most 30. A path already present is moved to the end as the newest.
			if ((index=list.indexOf(new File(path)))==-1){
				if (list.size()==30){
					list.remove(0);
					list.add(new File(path));
				}else {
					list.add(new File(path));
				}
			}else{
				list.add((File)list.remove(index));
			}
		}
	}
	
	/**
	 * Unlike addRecentFile, a successful removal saves at once; it returns false when the path was
	 * not listed.
	 */
	public boolean removeFile(String path){
		if (recentFiles != null && recentFiles.size() > 0){
			File tmp = new File(path);
			if (recentFiles.contains(tmp)){
				recentFiles.remove(tmp);
				saveFiles();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the newest entry, or null when there is no list or it is empty.
	 */
	public File getLastFile(int type){
		ArrayList list = getFileList(type);
		if ( list == null || list.size() == 0)
			return null;
		else
			return (File)list.get(list.size()-1);
	}
	
	/**
	 * Replaces the file with one files element holding a single file element and one filename per
	 * entry, in list order. Any failure is only printed and can leave the file partly written.
	 */
	public void saveFiles() {
		try {
			FileOutputStream fileos;
			fileos = new FileOutputStream(this.xmlPath);
		
		//写XML文件的开始字符串
		XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
		serializer.setOutput(fileos, "utf-8");
		serializer.startDocument("utf-8", null);
		serializer.text("\n");
		serializer.startTag(null, "files");
		serializer.startTag(null, "file");
		serializer.text("\n");
		
		File TmpFile;
		Iterator iterator = recentFiles.iterator();
		while(iterator.hasNext()){
			TmpFile = (File) iterator.next();
			serializer.startTag(null,"filename");
			// '@' is stored as '?', and loadFiles reverses the change.
			String replacedStr = TmpFile.getAbsolutePath().replace('@', '?');
			serializer.text(replacedStr);
			serializer.endTag(null, "filename");
			serializer.text("\n");
		}
		
		serializer.endTag(null, "file");
		serializer.endTag(null, "files");
		serializer.endDocument();
		
		fileos.close();
		
		}catch (FileNotFoundException e){
			e.printStackTrace();
		}catch (XmlPullParserException e){
			e.printStackTrace();
		}catch (IllegalArgumentException e){
			e.printStackTrace();
		}catch (IllegalStateException e){
			e.printStackTrace();
		}catch (IOException e){
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Removes the entry by path equality and saves even when nothing matched.
	 */
	public void removeRecentFile(String file,int type){
		ArrayList list = getFileList(type);
		if(list != null){
			list.remove(new File(file));
			saveFiles();
		}
	}
	
	
	//删除最近文件列表中的最后一个记录
	public void removeLastFile(int type){
		// Drops the newest entry for type 0 only; the XML is rewritten for any type.
		switch(type){
		case 0://从最近文件列表中删除最后一个文件
			if(recentFiles != null && recentFiles.size()>=1)
				recentFiles.remove(recentFiles.size()-1);
			break;
		}
		//将存储更新
		saveFiles();
	}

}
