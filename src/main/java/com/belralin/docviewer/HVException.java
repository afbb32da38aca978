/*
 * An exception carrying an integer result code in EBRESULT. The EBR codes 0 to 4 and the ERR codes
 * 5 to 16 share one numbering, so each value names exactly one condition.
 */
package com.belralin.docviewer;

public class HVException  extends   java.lang.Exception
{
	static final public int EBR_OK = 0;
	static final public int EBR_FAILED = 1;
	static final public int EBR_STOP = 2;
	static final public int EBR_PASSWORD = 3;
	static final public int EBR_RENDER = 4;
		
	public int EBRESULT;
	
	static final public int ERR_BOOKMARK_OVERFLOW =5;
	static final public int ERR_FILEBOOKMARK_OVERFLOW =6;
	static final public int ERR_BOOKMARKNAME_EXIST = 7;
	static final public int ERR_EMPTY_TXT_FILE = 8;
	static final public int ERR_PARAMTER = 9;
	static final public int ERR_FILE_TYPE = 10;
	static final public int ERR_IO = 11;
	static final public int ERR_DOCDESTROYED = 12;
	static final public int ERR_PAGEDESTROYED = 13;    
	static final public int ERR_PDFIMAGEEDIT = 14;	
	static final public int ERR_PDFANNOTINKEDIT = 15;
	static final public int ERR_CREATE_TMPDIR = 16;  
    
	/**
	 * For example, new HVException(11) has the message "HYFVIEWER Errorcode 11", and its EBRESULT
	 * equals ERR_IO.
	 */
	public HVException(int err){
		super("HYFVIEWER Errorcode "+err );
		EBRESULT = err;
	}
}
