/*
 * Abstract base for elements drawn on a page. Subclasses must supply clear, draw and
 * getRelativeOffsetV. Every selection and text query has a default of null, false or no-op, so
 * subclasses override only what they support.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Vector;

public abstract class HVElement{
	/**
	 * Many codes share values, for example HYF_LINE and HYF_BACKGRAND are both 1, and HYF_RECT and
	 * HYF_TEXT are both 2. A code is therefore meaningful only with the context that produced it,
	 * and a switch cannot use two codes of equal value as separate cases.
	 */
	public static final int  HYF_UNKNOWOPT      = 0x00;
	public static final int  HYF_LINE			= 0x01;
	public static final int  HYF_BACKGRAND      = 0x01;
	public static final int  HYF_RECT			= 0x02;
	public static final int  HYF_POLYLINE       = 0x04;
	public static final int  HYF_POLYGON        = 0x03;
	public static final int  HYF_GRAPHIC        = 0x03;
	public static final int  HYF_GRAPHICPATH    = 0x04;
	public static final int  HYF_BEZIER         = 0x05;
	public static final int  HYF_IMAGE          = 0x05;
	public static final int  HYF_ELLIPSE        = 0x06;
	public static final int  HYF_IMAGE_WMFEMF_BEGIN    = 0x06;
	public static final int  HYF_IMAGE_SIZE     = 0x07;
	public static final int  HYF_CLIP           = 0x07;
	public static final int  HYF_MOVE           = 0x08;
	public static final int  HYF_IMAGE_WMFEMF_END       = 0x09;
	public static final int  HYF_CLOSEPATH      = 0x09;				
	public static final int  HYF_GRAPHICGROUP_BEGIN    = 0x0A;
	public static final int  HYF_EMFWMF_ORG_POINT      = 0x08;
	public static final int  HYF_NEWPATH               = 0x0A;
	public static final int  HYF_GRAPHICGROUP_END      = 0x0B;
	public static final int  HYF_STROKES               = 0x0B;
	public static final int  HYF_HEADER_BEGIN          = 0x0C;
	public static final int  HYF_CLOSE_STRK            = 0x0C;
	public static final int  HYF_HEADER_END            = 0x0D;
	public static final int  HYF_EOCLIP                = 0x0D;
	public static final int  HYF_FOOTER_BEGIN          = 0x0E;
	public static final int  HYF_FILL                  = 0x0E;
	public static final int  HYF_FOOTER_END            = 0x0F;	
	public static final int  HYF_EOFILL                = 0x0F;
	public static final int  HYF_FILL_STRK             = 0x10;
	public static final int  HYF_CLOSE_FILL_STRK       = 0x11;
	public static final int  HYF_EOFILL_STRK           = 0x12;
	public static final int  HYF_CLOSE_EOFILL_STRK     = 0x13;
	public static final int  HYF_SHFILL                = 0x14;
	public static final int  HYF_SAVEGRAPHICSSTATE     = 0x15;
	public static final int  HYF_RESTOREGRAPHICSSTATE  = 0x16;
	
	/**
	 * HYF_OBJECT_BEGIN equals HYF_UNKNOWOPT, and HYF_OBJECT_END equals HYF_FILL_STRK.
	 */
	public static final int  HYF_OBJECT_BEGIN   = 0x00;
	public static final int  HYF_TEXT           = 0x02;
	public static final int  HYF_OBJECT_END     = 0x10;	
	
	
	/**
	 * The OPT codes form their own sequence from 0 to 5 and overlap the HYF values.
	 */
	public static final int  OPT_LINE           = 0x00;
	public static final int  OPT_CONIC          = 0x01;
	public static final int  OPT_CUBIC          = 0x02;
	public static final int  OPT_CLOSE          = 0x03;  
	public static final int  OPT_MOVE           = 0x04;
	public static final int  OPT_RECT           = 0x05;
	
	/**
	 * Neither field is set in this class.
	 */
	public int GraType;
	public int objType;
	
	public static final int VERTICAL_COORD_DONTCARE = 0;
	public static final int VERTICAL_COORD_CONTAIN = 1;
	public static final int VERTICAL_COORD_BELOW = 2;
	public static final int VERTICAL_COORD_ABOVE = 3;
	public abstract void clear();
	
	/**
	 * A null result means no selection rectangle, so callers must check for it.
	 */
	public RectF getSelectionRect()
	{
		return null;
	}
	public boolean isHitSelection(PointF p)
	{
		return false;
	}
	public void resetSelection()
	{
		
	}
	public boolean calculateSelection(RectF rect,RectF box,boolean dx,boolean dy, Paint paint,float scale)
	{
		return false;
	}
	
	public  RectF getReadRect()
	{
		return null;
	}
	/**
	 * The default leaves rc unchanged, so the caller's rectangle stays as it was.
	 */
	public void getMaxRect(RectF rc)
	{
		return ;
	}
	 /**
	  * The string getters default to null for elements without text.
	  */
	 public String getTitleString()
	{
         return null;
	}
	 public String getFileNameString()
	{
         return null;
	}
	 public String getSelectedString()
	{
		 return null;
	}
		
	public abstract void draw(Canvas canvas, Paint paint, int[] rc, Vector vpage,Vector vecBlocks);
	public boolean isLineSelected(RectF rc, Paint paint,float srcLeft,float srcTop){		
		return false;
	}
	/**
	 * How mType is interpreted is up to each subclass.
	 */
	public abstract int getRelativeOffsetV(int mType);
	
};
