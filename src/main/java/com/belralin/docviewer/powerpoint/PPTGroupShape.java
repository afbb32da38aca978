/*
 * Group of slide objects. The JNIAdd methods append children (shapes, images, text boxes, nested
 * groups and a PPTGroupHead) to objs in call order, skipping nulls. applyAnchorPos expects a
 * PPTGroupHead at index 0 and uses it to rescale each child's position and size, recursing into
 * nested groups. draw paints the selection boxes and then the children, clone copies each child
 * through its own clone, and getTranslateWord takes text from a selected direct child.
 */
package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Iterator;
import java.util.Vector;

public class PPTGroupShape extends PPTObject implements Cloneable
{
	/**
	 * Flip flag stored by setGroupShapeInfo.
	 */
	private byte mshapeFlip;
	
	public Vector objs = null;

	public Vector getobjs()
	{
		return objs;
	}
	
	public byte getmshapeFlip()
	{
		return mshapeFlip;
	}
	
	public void JNIAddGraph(PPTAutoShape shapeobj)
	{
		if(shapeobj != null)
		{
			objs.add(shapeobj);
		}
	}
	public void JNIAddGroupObj(PPTGroupShape groupobj)
	{
		if(groupobj != null)
		{
			objs.add(groupobj);
		}
	}
	public void JNIAddImageObj(PPTImage imageobj)
	{
		if(imageobj != null)
		{
			objs.add(imageobj);
		}
	}
	public void JNIAddTextBoxObj(TextBox textboxobj)
	{
		if(textboxobj != null)
		{
			objs.add(textboxobj);
		}
	}
	public void JNIAddHeadObj(PPTGroupHead headobj) 
	{
		if(headobj != null)
		{
			objs.add(headobj);
		}
	}
	public void setGroupShapeInfo(int nstartx, int nstarty, int nxend, int nyend, byte mflag)
	{
		mposx = nstartx;
		mposy = nstarty;
		mwidth = nxend - nstartx;
		mhigh = nyend - nstarty;
		mshapeFlip = mflag;
		// This stores width and height in shapeRect; draw recomputes shapeRect from position and
		// size before using it.
		shapeRect.set(mposx, mposy, mwidth, mhigh);
	}
	
	public PPTGroupShape()
	{
		type = 5;
		mshapeFlip = 0x00;
		objs = new Vector();
	}

	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		// Children are cloned one at a time into a new Vector, so the copy does not share the
		// list; a child whose clone is null is left out.
		PPTGroupShape shape = (PPTGroupShape)super.clone();
		if(objs != null)
		{
			shape.objs = new Vector();
			for(int i = 0; i < objs.size(); ++i)
			{
				PPTObject obj = (PPTObject)objs.get(i);
				PPTObject newobj = (PPTObject)obj.clone();
				if(newobj != null)
				{
					shape.objs.add(newobj);
				}
			}
		}
		return shape;
	}

	/**
	 * 对组合型自选图形内部坐标做调整
	 */
	public void applyAnchorPos()
	{
		Rect pos = null;
		Rect childAnchor = null;
		for(int i = 0; i < objs.size(); i++)
		{
			PPTObject info = (PPTObject)objs.get(i);
			// The head's original rectangle and current bounds are read before any rescaling. The
			// head itself has type 1, so it is then rescaled like any other child.
			if(i == 0)
			{
				PPTGroupHead head = (PPTGroupHead)info;
				pos = ((PPTGroupHead)info).getmshapePos();
				
				int clientAnchorLeft = head.mposx;
				int clientAnchorTop = head.mposy;
				int clientAnchorRight = head.mposx + head.mwidth;
				int clientAnchorBottom = head.mposy + head.mhigh;
				childAnchor = new Rect(clientAnchorLeft, clientAnchorTop, clientAnchorRight, clientAnchorBottom);
			}
			// Type 5 is a nested group, as set in the constructor, so it rescales its own children
			// against its own head instead.
			if(info.type == 5)
			{
				((PPTGroupShape)info).applyAnchorPos();
			}
			else
			{
				//原始宽度为0时，横向坐标和宽度都取组区域的水平中点
				if(pos.right - pos.left == 0)
				{
					info.mposx = info.mwidth = (childAnchor.left + childAnchor.right)/2;
				}
				else
				{
					// The new horizontal position is the offset from the anchor's left edge times
					// the child's width over the original width. For example, mposx 30, anchor
					// left 10 and scalex 0.5 give (30-10)*0.5 = 10.
					float scalex = (float)info.mwidth / (pos.right - pos.left);
					info.mposx = (int)((info.mposx - childAnchor.left) * scalex);
					info.mwidth = (int)(scalex * (info.mwidth - (childAnchor.right - childAnchor.left)));
				}
				//原始高度为0时，纵向坐标和高度都取组区域的垂直中点
				if(pos.bottom - pos.top == 0)
				{
					info.mposy = info.mhigh = (childAnchor.top + childAnchor.bottom)/2;
				}
				else
				{
					float scaley = (float)info.mhigh / (pos.bottom - pos.top);
					info.mposy = (int)((info.mposy - childAnchor.top) * scaley);
					info.mhigh = (int)(scaley * (info.mhigh - (childAnchor.bottom - childAnchor.top)));
				}
			}
		}
	}
	
	@Override
	void draw(Canvas canvas, Paint mpaint)
	{
		shapeRect.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		tmpshapeRect.set(sposx, sposy, sposx + swidth, sposy + shigh);
		canvas.save();
		// Selection boxes are drawn for shapeRect with style 1 and for the s-prefixed rectangle
		// with style 0; they are skipped while translate mode is on.
		if(isSelect && !PPTSurfaceView.misOpenTranslate)
		{
			drawSelectBox(canvas, shapeRect, 1);
			drawSelectBox(canvas, tmpshapeRect, 0);
		}
		for(int i = 0; i < objs.size(); ++i)
		{
			PPTObject obj = (PPTObject)objs.get(i);
			// A deleted group still draws its selection boxes but none of its children.
			if(!isDeleted)
			{			
				obj.draw(canvas, mpaint);
			}
		}
		canvas.restore();
	}

	@Override
	public boolean setSingleTapSelect(int x, int y)
	{
		return checkSelected(x, y);
	}
	
	/**
	 * GetTranslateWord 获取选中文本框或自选图形中的文字
	 */
	@Override
	public String getTranslateWord()
	{
		String strout = null;
		for(Iterator iter = objs.iterator(); iter.hasNext();)
		{
			PPTObject obj = (PPTObject)iter.next();
			int type = obj.getObjType();
			// Only direct children of type 3 (TextBox) or 4 (PPTAutoShape) are checked; the first
			// selected one wins, and null is returned when none is selected.
			if((type == 3 || type == 4) && obj.isSelect)
			{
				if(type == 3)
					strout = ((TextBox)obj).getTranslateWord();
				else
					strout = ((PPTAutoShape)obj).getTranslateWord();
				break;
			}
		}
		return strout;
	}
	
}
