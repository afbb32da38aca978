/*
 * Keeps the bookmarks for one document path, in insertion order, and writes them as XML. Names act
 * as keys: addBookmark and renameBookmark refuse a name already in the list, so updateBookmark,
 * which finds entries by name, changes at most one entry. Index-based getters read the list
 * directly and expect an index below getBookmarkCount. writeXml appends one filename element to a
 * serializer the caller has already started.
 */
package com.belralin;

import com.belralin.docviewer.HVException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlSerializer;

class FileBookmarks{

	/**
	 * 全路径
	 */
	private String path;
	/**
	 * Raw list into which addBookmark puts only Bookmark objects, so every read casts; indices
	 * shift down when an entry is removed.
	 */
	ArrayList bookmarks;
	/**
	 * Fixed at 10; addBookmark refuses an eleventh entry.
	 */
	private final int maxBookmarks;
	public boolean modified;
	final BookmarkManager document;
	
	public FileBookmarks(BookmarkManager document, String path){
		this.document = document;
		maxBookmarks = 10;
		modified = false;
		this.path = path;
		bookmarks = new ArrayList();
	}
	
	public String getPath(){
		return path;
	}
	
	public boolean addBookmark(int chapterIndex, int pageNumber, boolean isReflow,
			int zoomReflow, String bookmarkName, int moveX, int moveY, int fsize) 
			throws HVException {
		// The size check comes before the duplicate check, so a full list reports HVException(5)
		// even for a repeated name.
		if(bookmarks.size() >= maxBookmarks)
			throw new HVException(5);
		// Exact, case-sensitive name match through compareTo; a duplicate throws HVException(7)
		// and nothing is added.
		Iterator iterator = bookmarks.iterator();
		do{
		
			if(!iterator.hasNext())
				break;
			if(((Bookmark)iterator.next()).name.compareTo(bookmarkName) == 0)
				throw new HVException(7);
		}while(true);
		Bookmark bookMark = new Bookmark(this, bookmarkName, chapterIndex,pageNumber, isReflow, zoomReflow, moveX, moveY, fsize);
		Logger.log("AddBookmark", "mark:" + bookMark.toString());
		return bookmarks.add(bookMark);
	}

	/**
	 * Exact string comparison, so differently written paths to the same file do not match.
	 */
	public boolean matchesPath(String file){
		return path.compareTo(file) == 0;
	}

	public int getBookmarkCount(){
		return bookmarks.size();
	}

	public String getBookmarkName(int bookmarkIndex){
		return ((Bookmark)bookmarks.get(bookmarkIndex)).name;
	}
	
	public int getPageNumber(int bookmarkIndex){
		return ((Bookmark)bookmarks.get(bookmarkIndex)).pageNumber;
	}
	
	public int getChapterIndex(int bookmarkIndex){
		return ((Bookmark)bookmarks.get(bookmarkIndex)).chapterIndex;
	}
	
	public boolean isReflow(int bookmarkIndex){
		return ((Bookmark)bookmarks.get(bookmarkIndex)).reflow;
	}
	
	public int getZoom(int bookmarkIndex){
		return ((Bookmark)bookmarks.get(bookmarkIndex)).zoom;
	}
	
	public int getMoveX(int bookmarkIndex){
		return ((Bookmark)bookmarks.get(bookmarkIndex)).moveX;
	}

	public int getMoveY(int bookmarkIndex){
		return ((Bookmark)bookmarks.get(bookmarkIndex)).moveY;
	}
	
	public int getFontSize(int bookmarkIndex){
		return ((Bookmark)bookmarks.get(bookmarkIndex)).fontSize;
	}
	
	/**
	 * Writes filename, then path, then one bookmark element per entry, with a newline text node
	 * after each element; chapterIndex, pagenumber, movex, movey and fontsize are always written,
	 * but reflow and zoom only when the bookmark is reflowed, so the zoom of a non-reflow bookmark
	 * is not saved.
	 */
	public void writeXml(XmlSerializer xmlSerializer){
		try {
            //start-填充内容
            xmlSerializer.startTag(null,"filename");
            xmlSerializer.text("\n");
            xmlSerializer.startTag(null, "path");
            xmlSerializer.text(path);
            xmlSerializer.endTag(null, "path");
            xmlSerializer.text("\n");
            for(Iterator iterator = bookmarks.iterator(); iterator.hasNext();){
            	Bookmark bookMark = (Bookmark)iterator.next();
                //start-填充内容
            	xmlSerializer.startTag(null,"bookmark");
            	xmlSerializer.text("\n");
                
                xmlSerializer.startTag(null,"name");
                xmlSerializer.text(bookMark.name);
                xmlSerializer.endTag(null, "name");
                xmlSerializer.text("\n");
                
                xmlSerializer.startTag(null,"chapterIndex");
                xmlSerializer.text(String.valueOf(bookMark.chapterIndex));
                xmlSerializer.endTag(null, "chapterIndex");
                xmlSerializer.text("\n");
                
                xmlSerializer.startTag(null,"pagenumber");
                xmlSerializer.text(String.valueOf(bookMark.pageNumber));
                xmlSerializer.endTag(null, "pagenumber");
                xmlSerializer.text("\n");
                
                xmlSerializer.startTag(null,"movex");
                xmlSerializer.text(String.valueOf(bookMark.moveX));
                xmlSerializer.endTag(null, "movex");
                xmlSerializer.text("\n");
                
                xmlSerializer.startTag(null,"movey");
                xmlSerializer.text(String.valueOf(bookMark.moveY));
                xmlSerializer.endTag(null, "movey");
                xmlSerializer.text("\n");
                
                xmlSerializer.startTag(null,"fontsize");
                xmlSerializer.text(String.valueOf(bookMark.fontSize));
                xmlSerializer.endTag(null, "fontsize");
                xmlSerializer.text("\n");
                
                if (bookMark.reflow) {
                	xmlSerializer.startTag(null,"reflow");
                	xmlSerializer.text("true");
                	xmlSerializer.endTag(null, "reflow");
                	xmlSerializer.text("\n");
                    
                	xmlSerializer.startTag(null,"zoom");
                	xmlSerializer.text(String.valueOf(bookMark.zoom));
                	xmlSerializer.endTag(null, "zoom");
                	xmlSerializer.text("\n");
				}

                xmlSerializer.endTag(null, "bookmark");
                xmlSerializer.text("\n");
                //end-填充内容
            }
            xmlSerializer.endTag(null, "filename");
            xmlSerializer.text("\n");
            //end-填充内容

        } catch (IllegalArgumentException e) {
            // Serializer errors are only printed, so the output may stop mid-element and the
            // caller gets no signal.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Renaming to the current name does nothing; otherwise any bookmark already holding the new
	 * name aborts with HVException(7). The index must be valid or get throws.
	 */
	public void renameBookmark(int bookmarkIndex, String bookmarkName)	throws HVException {
		if(((Bookmark)bookmarks.get(bookmarkIndex)).name.compareTo(bookmarkName) != 0){
			for(Iterator iterator = bookmarks.iterator(); iterator.hasNext();){
				if(((Bookmark)iterator.next()).name.compareTo(bookmarkName) == 0)
					throw new HVException(7);
			}
			((Bookmark)bookmarks.get(bookmarkIndex)).name = bookmarkName;
		}
		return;
	}


	/**
	 * Indices at or past the end are ignored; later bookmarks move down by one.
	 */
	public void removeBookmark(int bookmarkIndex){
		if(bookmarkIndex < bookmarks.size())
			bookmarks.remove(bookmarkIndex);
		return;
	}

	/**
	 * Finds the bookmark by name and overwrites its position and view fields; chapterIndex and
	 * name stay as they were, and an unknown name changes nothing.
	 */
	public void updateBookmark(int pageNumber, boolean isReflow, int zoomReflow,
			String bookmarkName, int moveX, int moveY, int fsize){
		for(Iterator iterator = bookmarks.iterator(); iterator.hasNext();){
			Bookmark bookMark = (Bookmark)iterator.next();
			if(bookMark.name.compareTo(bookmarkName) == 0){
				bookMark.pageNumber = pageNumber;
				bookMark.reflow = isReflow;
				bookMark.zoom = zoomReflow;
				bookMark.moveX = moveX;
				bookMark.moveY = moveY;
				bookMark.fontSize = fsize;
			}
		}
		return;
	}

}
