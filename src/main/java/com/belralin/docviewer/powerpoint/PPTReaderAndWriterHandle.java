/*
 * Holds integer reader and writer handles, the count of slides read so far, and a string list that
 * setVectorStr creates on first use and cleanVector drops.
 */
package com.belralin.docviewer.powerpoint;

import android.util.Log;

import java.util.Vector;

public class PPTReaderAndWriterHandle
{
	public  PPTReaderAndWriterHandle(){
		mReaderhandle = 0;
		mWritehandle = 0;
		totalRead = 0;  // total read n slides!
	}

	public int mReaderhandle;
	public int mWritehandle;
	public Vector vs;

	public int totalRead = 0;

	public void cleanVector() {
		if(vs != null)
		{
			vs = null;
		}
	}

	public Vector getVectorStr() {
		return vs;
	}

	public void setVectorStr(String str) {
		Log.i("thwy000"," str:  "+str);
		if(vs == null)
		{
			vs = new Vector();
		}
		vs.add(str);
	}
}
