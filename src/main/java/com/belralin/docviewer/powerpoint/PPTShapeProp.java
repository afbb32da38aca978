/*
 * Holds a shape's bounding rectangle, its adjustment values, and a path stored as a list of points
 * and a list of integer segments. Getters give the path by index.
 */
package com.belralin.docviewer.powerpoint;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.Vector;

public class PPTShapeProp implements Cloneable{

	public Rect shapeRect = null;

	//for store adjustvalues
	public int geoAdjustFlag = 0;
	public float[] geoAdjust;

	//for store geoPoints
	public Vector<PointF> geoPoint = new Vector<PointF>();

	//for store geoSegments
	public Vector<Integer> geoSegment = new Vector<Integer>();

	/**
	 * super.clone copies fields shallowly, so the rectangle and both vectors are rebuilt to make
	 * the copy independent. The geoAdjust array is still shared between the original and the copy.
	 */
	public Object clone() throws CloneNotSupportedException{
		PPTShapeProp temp = (PPTShapeProp)super.clone();

		if(shapeRect != null){
			temp.shapeRect = new Rect(shapeRect);   // shape rect
		}
		if(this.geoPoint != null){
			temp.geoPoint = new Vector();   // data point
			for(int i = 0; i < this.geoPoint.size(); i++){
				PointF point = new PointF( geoPoint.get(i).x, geoPoint.get(i).y);
				if(point != null)
					temp.geoPoint.add(point);
			}
		}
		if(this.geoSegment != null){
			temp.geoSegment = new Vector();  // data segment
			for(int i = 0; i < this.geoSegment.size(); i++){
				Integer segment = new Integer(geoSegment.get(i).intValue());
				temp.geoSegment.add(segment);
			}
		}
		return temp;
	}	

	public float[] getgeoAdjust()
	{
		return geoAdjust;		
	}
	
	public int getgeoAdjustFlag()
	{
		return geoAdjustFlag;
	}
	
	public Vector getgeoPoint()
	{
		return geoPoint;
	}
	
	/**
	 * The size getters return 0 for a null vector. getgeoPointX, getgeoPointY and getgeoSegmentInt
	 * index straight into the vector, so i must be below the matching size, or Vector.get throws.
	 */
	public int getgeoPointSize()
	{
		if(geoPoint != null){
			return geoPoint.size();
		}
		return 0;
	}
	
	public float getgeoPointX(int i)
	{
		return geoPoint.get(i).x;
	}
	
	public float getgeoPointY(int i)
	{
		return geoPoint.get(i).y;
	}
	
	public Vector getgeoSegment()
	{
		return geoSegment;
	}
	public int getgeoSegmentInt(int i)
	{
		return geoSegment.get(i).intValue();
	}
	
	public int getgeoSegmentSize()
	{
		if(geoSegment != null){
			return geoSegment.size();
		}
		return 0; 
	}
	
	public Rect getshapeRect() {
		return shapeRect;
	}
}
