/*
 * Static helpers that rotate a point about an origin, give the offsets a rotation by a given angle
 * produces, and record the latest angle in the shared list PPTObject.list_degree.
 */
package com.belralin.docviewer.powerpoint;

import java.util.ArrayList;

public class CoordExcursion
{
	/**
	 * Rotates (x,y) about (ox,oy). degree goes to Math.cos and Math.sin unconverted, so it is read
	 * as radians.
	 */
	public static float getX(float x,float y,float ox,float oy,float degree){
		return (float) ((x-ox)*Math.cos(degree)+(y-oy)*Math.sin(degree))+ox;
	}
	public static float getY(float x,float y,float ox,float oy,float degree){
		return (float) ((y-oy)*Math.cos(degree)-(x-ox)*Math.sin(degree))+oy;
	}
	/**
	 * Uses the opposite sign on the sine term, so getX0/getY0 undo getX/getY for the same angle.
	 */
	public static float getX0(float x,float y,float ox,float oy,float degree){
		return (float) ((x-ox)*Math.cos(degree)-(y-oy)*Math.sin(degree))+ox;
	}
	public static float getY0(float x,float y,float ox,float oy,float degree){
		return (float) ((y-oy)*Math.cos(degree)+(x-ox)*Math.sin(degree))+oy;
	}
	/**
	 * Takes degrees. With r the distance from (ox,oy), this returns r·sin(angle).
	 */
	public static float getDx(float nx,float ny,float ox,float oy,float degree){
		float angle = (float) Math.toRadians(degree);
		return (float) (((float)Math.sqrt( (nx-ox)*(nx-ox)+(ny-oy)*(ny-oy) ))*Math.sin(angle));
	}
	/**
	 * Returns r − r·cos(angle). For r=10 at 90 degrees it gives 10, and getDx gives 10 too.
	 */
	public static float getDy(float nx,float ny,float ox,float oy,float degree){
		float angle = (float) Math.toRadians(degree);
		float tempDy = (float)Math.sqrt( (nx-ox)*(nx-ox)+(ny-oy)*(ny-oy) );
		return tempDy - (float)(tempDy * Math.cos(angle));
	}
	
	/**
	 * A list that exists must already hold an entry: the first one is dropped and the value
	 * appended at the end.
	 */
	public static void set_degree(float value)
	{
		if(PPTObject.list_degree != null)
		{
			PPTObject.list_degree.remove(0);
			PPTObject.list_degree.add(Float.valueOf(value));
		}
		else 
		{
			PPTObject.list_degree = new ArrayList<Float>();
			PPTObject.list_degree.add(Float.valueOf(value));
		}
	}
}
