package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Group head (type 1). It carries the group's anchor rectangle and the coordinate space of its
 * children, and paints nothing.
 */
public class PPTGroupHead extends PPTObject implements Cloneable
{
	private byte mflag;
	private Rect mshapePos;
	private int mshapeID;
	
	//set the head rect(in real size) and group flag;
	public void setGroupHeadInfo(int nstartx, int nstarty, int nxend, int nyend, byte mflag)
	{
		mposx = nstartx;
		mposy = nstarty;
		mwidth = nxend-nstartx;
		mhigh = nyend-nstarty;
		this.mflag = mflag;
		shapeRect.set(mposx, mposy, mwidth, mhigh);
	}
	
	//set the original shape rect for autoshape,image etc.(not group object).The rect is not zoomed;
	public void setGroupPosInfo(int nstartx, int nstarty, int nxend, int nyend,int shapeID)
	{
		mshapeID = shapeID;
		mshapePos.set(nstartx, nstarty, nxend, nyend);
	}
	
	public byte getmflag()
	{ 
		return mflag;
	}

	public Rect getmshapePos()
	{
		return mshapePos;
	}
	
	public int getmshapeID()
	{
		return mshapeID;
	}
	
	public PPTGroupHead()
	{
		type = 1;
		mflag = 0x00;
		mshapePos = new Rect();
	}

	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return (PPTGroupHead)super.clone(); 
	}

	@Override
	void draw(Canvas canvas, Paint mpaint)
	{
	}
	
}
