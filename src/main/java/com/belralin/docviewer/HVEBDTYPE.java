/*
 * Wraps a document-type code, listed by the EBDT constants, in a mutable object.
 */
package com.belralin.docviewer;

public class HVEBDTYPE 
{
	public int ebtype;
	public static final int EBDT_NULL = 0;
	public static final int EBDT_PDF = 1;
	public static final int EBDT_WORD = 2;
	public static final int EBDT_XLS = 3;
	public static final int EBDT_PPT = 4;
	
	public HVEBDTYPE(int type)
	{
		ebtype = type;
	}
}
