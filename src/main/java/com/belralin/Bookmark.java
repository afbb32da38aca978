/*
 * Holds one saved reading position: chapter, page, reflow flag with its zoom, scroll offsets, font
 * size and a user-chosen name, plus the FileBookmarks list that created it.
 */
package com.belralin;

class Bookmark{
	
	public int pageNumber;
	public boolean reflow;
	public int zoom;
	public String name;
	public int moveX;
	public int moveY;
	public int fontSize;
	public int chapterIndex;
	final FileBookmarks owner;
	
	
	public Bookmark(FileBookmarks owner, String name, int chapterIndex, int pageNumber, 
			boolean reflow, int zoom, int moveX, int moveY, int fsize) {
		this.owner = owner;
		this.pageNumber = 1;
		this.reflow = false;
		this.moveX = 0;
		this.moveY = 0;
		this.fontSize = 0;
		this.chapterIndex = chapterIndex;
		this.pageNumber = pageNumber;
		this.reflow = reflow;
		this.zoom = zoom;
		this.name = name;
		this.moveX = moveX;
		this.moveY = moveY;
		this.fontSize = fsize;
	}

    /**
     * Builds a one-line debug text of every field; FileBookmarks.addBookmark logs it when a
     * bookmark is created.
     */
    @Override
    public String toString() {
        return "Bookmark [chapterIndex=" + chapterIndex + "mpageNumber=" + pageNumber + ", misReflow="
                + reflow + ", mzoomReflow=" + zoom + ", mbookmarkName=" + name
                + ", mmoveX=" + moveX + ", mmoveY=" + moveY + ", mfsize="
                + fontSize + "]";
    }

}
