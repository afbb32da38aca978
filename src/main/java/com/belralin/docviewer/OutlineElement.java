/*
 * Serializable record for one outline entry: title, optional destination name, page number,
 * position, parent and child flags, and an id, all set in one setall call.
 */
package com.belralin.docviewer;

import java.io.Serializable;

public class OutlineElement implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private static final String TAG="OutlineElement";
	
	public OutlineElement(){
		
	}
	
	public String outlineTitle=null;
	public String destName=null;
	public int pageNumber=0;
	public float mx=0;
	public float my=0;
	public boolean mhasParent=false;
	public boolean mhasChild=false;
	public int id;
	/**
	 * destName stays null when bDestName is empty, and bytes are decoded with the platform default
	 * charset. i and j serve only as flags: a non-zero value sets mhasParent or mhasChild, and
	 * zero leaves the earlier value.
	 */
	public void setall(char[] cTitle,byte[] bDestName,int pageno,float x,float y,int i,int j,int id){
		outlineTitle=new String(cTitle);
		if(bDestName.length>0){
			destName=new String(bDestName);
		}
		pageNumber=pageno;
		mx=x;
		my=y;
		if(i!=0) mhasParent=true;
		if(j!=0) mhasChild=true;
		this.id = id;
	}

}
