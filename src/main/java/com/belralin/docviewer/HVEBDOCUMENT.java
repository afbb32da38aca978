/*
 * Holds an int document handle, where 0 means empty, together with display scales, a destroyed
 * flag, expiry data and a reusable PDF byte buffer. The handle and the flag are volatile, so
 * writes from one thread are seen by others.
 */
package com.belralin.docviewer;

public class HVEBDOCUMENT {
	private volatile boolean mDestroyed = false;
	public volatile int ebdocument;
	public float fontsizescale;
	public float linespacescale;
	public int charspace;
	public ExpiredTD mExpiredTD;
	public byte[] m_PDFBuf ;
	
	public boolean isDestroyed() {
		return mDestroyed;
	}
	public HVEBDOCUMENT(){
		ebdocument = 0;
		fontsizescale =1.0f;
		linespacescale =1.0f;
		charspace=0;
	}
	public HVEBDOCUMENT(int doc){
		ebdocument = doc;
		fontsizescale =1.0f;
		linespacescale =1.0f;
		charspace=0;
	}	
	public boolean isEmpty(){
		if(ebdocument == 0)
			return true;
		return false;
	}
	public void setDestroyed(boolean destroyed) {
		mDestroyed = destroyed;
	}
	/**
	 * Each call makes a new ExpiredTD. Null arrays leave the matching field unassigned.
	 */
	public void setExpriedData(byte[] BeginData,byte[] ExpiredData,byte[] macData,byte[] path,int v)
	{
		
		mExpiredTD=new ExpiredTD();
		
		if(BeginData!=null)
		{
		   mExpiredTD.BeginDate=new String (BeginData);
		
		}
		if(ExpiredData!=null)
		{
			mExpiredTD.ExpiredDate=new String(ExpiredData);
		}
	
		if(macData!=null)
		{
		   mExpiredTD.DevID=new String (macData);
		}
		if(path!=null)
		{
			mExpiredTD.path=new String(path);
		}
		mExpiredTD.version=v;
	}
	/**
	 * The buffer only grows. A call with 100 bytes and then one with 50 keeps the 100-byte array,
	 * and bytes 50 to 99 keep their old values. A length of 0 drops the buffer.
	 */
	public void  setPDFBuf (byte[] pdfBuf, int length)
	{
		if (m_PDFBuf== null || m_PDFBuf.length < length) {
			m_PDFBuf = new byte[length];
		}
		System.arraycopy(pdfBuf, 0, m_PDFBuf, 0, length);
		if(length==0)
		{
			m_PDFBuf=null;
		}
	}   		
}
