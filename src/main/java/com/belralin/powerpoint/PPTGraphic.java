package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.belralin.docviewer.powerpoint.PPTFill;
import com.belralin.docviewer.powerpoint.PPTShapeProp;

public  class PPTGraphic extends   PPTFill  implements  Cloneable{
	int shpz;   /* Z axis order of the shape. */
	int drawcolor;
	int drawtype; /* the graphic type like line,elipse and etc */
	int drawlineendArrow; /* line end has arrow if it is true*/
	int drawlinestartArrow; /* line start has arrow if it is true*/
	int drawinst;
	int fillbackcolor; /*Backgroung color of the autoshape*/
	int fillforecolor; /*Fore color of the autoshape*/
	PPTFill  mfill =new PPTFill();
	PPTShapeProp adjust;
	
	/**
	 * Empty: this class draws nothing itself.
	 */
	@Override
	public void draw(Canvas canvas, Paint paint){
		
	}
	
	/**
	 * Deep-copies adjust and mfill so the clone can change them without touching this shape. The
	 * int fields copy by value.
	 */
	@Override
	public  Object  clone()  throws  CloneNotSupportedException    
    {    	
		PPTGraphic o = (PPTGraphic)super.clone();
		if(adjust!=null)
			o.adjust = (PPTShapeProp)adjust.clone();
		if(mfill != null)
			o.mfill = (PPTFill)mfill.clone();
        return  o;    
    }
}
